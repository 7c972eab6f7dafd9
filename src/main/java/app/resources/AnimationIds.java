package app.resources;

/**
 * Animation ids (0x7f04 prefix) for AnimationUtils.loadAnimation. Values must match the packaged
 * anims.
 */
public final class AnimationIds {

    public static final int fade_in_from_right = 0x7f040000;
    public static final int fade_out_to_right = 0x7f040002;
}
