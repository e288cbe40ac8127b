package dev.obteren.skinviewandroid.library;

public final class R {
    private R () {
    }

    public static final class attr {
        public static final int halfview=0x7f040220;
        public static final int scale=0x7f0403c4;
        public static final int skin=0x7f0403f5;

        private attr () {
        }
    }

    public static final class raw {
        public static final int alex=0x7f110000;

        public static final int steve=0x7f110005;

        private raw () {
        }
    }

    public static final class styleable {
        public static final int FlatSkinView_halfview=0;

        public static final int FlatSkinView_scale = 1;

        public static final int FlatSkinView_skin = 2;

        public static final int[] FlatSkinView={
                0x7f040220, 0x7f0403c4, 0x7f0403f5
        };

        private styleable () {
        }
    }
}
