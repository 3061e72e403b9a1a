package i;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for SlidingRootNav's builder (obfuscated as i.c_2): the settings MainActivity reads and writes. */
public class c_2 {
    public final Activity a_4;
    public ViewGroup b;
    public View c;
    public int d;
    public final List<i.f.c_2> e = new ArrayList<>();
    public final List<i.e.a> f = new ArrayList<>();
    public final List<i.e.b> g = new ArrayList<>();
    public int h;
    public int i_3 = Gravity.LEFT;
    public boolean j;
    public boolean k;
    public Bundle l;

    public c_2(Activity activity) {
        a_4 = activity;
        h = a(180);
    }

    // dp to px
    public int a(int dp) {
        return Math.round(a_4.getResources().getDisplayMetrics().density * dp);
    }
}
