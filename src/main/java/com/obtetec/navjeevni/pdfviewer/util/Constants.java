package com.obtetec.navjeevni.pdfviewer.util;

public class Constants {
    /**
     * Between 0 and 1, the thumbnail quality (default 0.3).
     */
    public static float THUMBNAIL_RATIO = 0.3f;

    /**
     * The size of the rendered parts (default 256)
     */
    public static float PART_SIZE = 256;

    /**
     * The number of preloaded pages besides the current one (default 20).
     */
    public static int PRELOAD_OFFSET = 20;

    /**
     * Pinch zoom properties
     */
    public static class Pinch {
        /**
         * The maximum zoom level allowed during pinch mode.
         */
        public static float MAXIMUM_ZOOM = 10f;

        /**
         * The minimum zoom level allowed during pinch mode.
         */
        public static float MINIMUM_ZOOM = 1f;

    }

    /**
     * Cache configurations to handle bitmap instances
     */
    public static class Cache {

        /**
         * Bitmap cache size (default 120)
         */
        public static int CACHE_SIZE = 120;

        /**
         * Thumbnails bitmap cache size (default 8)
         */
        public static int THUMBNAILS_CACHE_SIZE = 8;

    }

    /**
     * Add some debugging configuration for the pdf processor
     */
    public static boolean DEBUG_MODE = false;

}
