package app.wallpaper.ui;

public final class ImageClickListener implements e.h.a.c_2 {

    public final TrendingFragment.LoadTrendingTask task;

    public ImageClickListener(TrendingFragment.LoadTrendingTask task) {
        this.task = task;
    }

}
