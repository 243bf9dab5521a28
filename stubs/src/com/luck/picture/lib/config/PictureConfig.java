// Stand-in for PictureSelector 2.x (not served): request code and result extra of the picker.
package com.luck.picture.lib.config;

public final class PictureConfig {
    public static final int CHOOSE_REQUEST = 188;
    /** Result extra: an ArrayList<String> of picked file paths (read before the data Uris). */
    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";

    private PictureConfig() {
    }
}
