package fm.jiecao.jcvideoplayer_lib;

public final class R {

    public static final class dimen {
        public static final int activity_vertical_margin = 2131427389;
        public static final int media_controller_view_height = 2131427456;
    }

    public static final class color {
        public static final int black_a10_color = 2131361808;
        public static final int white_fafaf8 = 2131361870;
        public static final int biz_audio_progress_first = 2131361806;
        public static final int biz_audio_progress_second = 2131361807;
        public static final int default_bg = 2131361829;
        public static final int biz_audio_progress_bg = 2131361805;
    }

    public static final class layout {
        public static final int activity_fullscreen = 2130968604;
        public static final int video_control_view = 2130968646;
    }

    public static final class id {
        public static final int title = 2131492927;
        public static final int bottom_progressbar = 2131493197;
        public static final int loading = 2131493200;
        public static final int back = 2131493199;
        public static final int title_container = 2131493198;
        public static final int fullscreen = 2131493196;
        public static final int thumb = 2131493191;
        public static final int current = 2131493193;
        public static final int progress = 2131493194;
        public static final int total = 2131493195;
        public static final int start = 2131492899;
        public static final int cover = 2131493190;
        public static final int parentview = 2131493189;
        public static final int bottom_control = 2131493192;
        public static final int jcvideoplayer = 2131493000;
    }

    public static final class string {
        public static final int app_name = 2131689493;
    }

    public static final class drawable {
        public static final int video_loading = 2130837794;
        public static final int seek_progress = 2130837747;
        public static final int shrink_video = 2130837761;
        public static final int new_play_video_press = 2130837716;
        public static final int seek_thumb_press = 2130837750;
        public static final int video_loading_icon = 2130837795;
        public static final int new_pause_video = 2130837713;
        public static final int ic_back_white = 2130837667;
        public static final int video_progress = 2130837796;
        public static final int biz_video_expand = 2130837587;
        public static final int new_pause_video_press = 2130837714;
        public static final int seek_thumb = 2130837748;
        public static final int click_video_play_selector = 2130837613;
        public static final int title_gradient_bg = 2130837789;
        public static final int seek_thumb_normal = 2130837749;
        public static final int enlarge_video = 2130837632;
        public static final int click_video_pause_selector = 2130837612;
        public static final int new_play_video = 2130837715;
    }
}
