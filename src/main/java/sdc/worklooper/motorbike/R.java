package sdc.worklooper.motorbike;

public final class R {
    public static final class drawable {
        public static final int ic_launcher=0x7f010000;
    }
    public static final class layout {
        public static final int main=0x7f030000;
    }
    public static final class id {
        public static final int adview=0x7f020000;
        public static final int bottom=0x7f020001;
        public static final int main_frame=0x7f020002;
    }
    public static final class string {
        public static final int app_name=0x7f040000;
        public static final int banner_id=0x7f040001;
    }
}
