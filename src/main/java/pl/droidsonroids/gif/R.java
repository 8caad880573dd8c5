package pl.droidsonroids.gif;

public final class R {

    /**
     * Attribute resource ids of this library.
     */
    public static final class attr {

        /**
         * Source of the GIF shown by GifTextureView.
         */
        public static final int gifSource = 0x7f010040;

        /**
         * Whether GifTextureView is opaque.
         */
        public static final int isOpaque = 0x7f010041;

        /**
         * Whether GifView freezes its animation.
         */
        public static final int freezesAnimation = 0x7f010042;
    }

    /**
     * Styleable attribute arrays and the indexes of their entries.
     */
    public static final class styleable {

        /**
         * Index of gifSource in {@link #GifTextureView}.
         */
        public static final int GifTextureView_gifSource = 0;

        /**
         * Index of isOpaque in {@link #GifTextureView}.
         */
        public static final int GifTextureView_isOpaque = 1;

        /**
         * Attributes of GifTextureView.
         */
        public static final int[] GifTextureView = {
                R.attr.gifSource, R.attr.isOpaque
        };

        /**
         * Index of freezesAnimation in {@link #GifView}.
         */
        public static final int GifView_freezesAnimation = 0;

        /**
         * Attributes of GifView.
         */
        public static final int[] GifView = {
                R.attr.freezesAnimation
        };
    }
}
