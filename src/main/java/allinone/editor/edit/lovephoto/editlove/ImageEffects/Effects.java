/*
 * Each public method builds a 4x5 ColorMatrix and sets it as the ImageView's colour filter, either
 * from a literal array or through the scale, shift and rotate helpers. Because setColorFilter
 * replaces any earlier filter, effects do not stack: each call starts again from the unfiltered
 * image. The editor picks a method by name, so applyEffectNone and the numbered applyEffect
 * methods must keep their names and their single ImageView parameter.
 */
package allinone.editor.edit.lovephoto.editlove.ImageEffects;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

/**
 * The editor's colour effects: each sets a ColorMatrix colour filter on the ImageView, and
 * applyEffectNone clears it.
 */
public class Effects {

    public static void applyEffectNone(ImageView imageView) {
        imageView.clearColorFilter();
    }

    /** Grey. */
    public static void applyEffect1(ImageView imageView) {
        ColorMatrix matrix = new ColorMatrix();
        // Saturation 0 maps every pixel to its luminance, giving grey.
        matrix.setSaturation(0);
        apply(imageView, matrix);
    }

    /** Sepia. */
    public static void applyEffect2(ImageView imageView) {
        // Each row mixes R, G and B into one output channel; pure white gives red 255 × (0.393 +
        // 0.769 + 0.189) ≈ 345, clamped to 255.
        apply(imageView, new float[]{
                0.393f, 0.769f, 0.189f, 0, 0,
                0.349f, 0.686f, 0.168f, 0, 0,
                0.272f, 0.534f, 0.131f, 0, 0,
                0, 0, 0, 1, 0});
    }

    /** Negative. */
    public static void applyEffect3(ImageView imageView) {
        // Output is 255 minus input per channel, so 200 becomes 55; alpha is kept.
        apply(imageView, new float[]{
                -1, 0, 0, 0, 255,
                0, -1, 0, 0, 255,
                0, 0, -1, 0, 255,
                0, 0, 0, 1, 0});
    }

    /** Warm. */
    public static void applyEffect4(ImageView imageView) {
        scale(imageView, 1.2f, 1.05f, 0.8f);
    }

    /** Cool. */
    public static void applyEffect5(ImageView imageView) {
        scale(imageView, 0.8f, 1.0f, 1.25f);
    }

    /** Brighter. */
    public static void applyEffect6(ImageView imageView) {
        // Adds 50 to each channel: 100 becomes 150, and 230 clamps at 255.
        shift(imageView, 1, 50);
    }

    /** Darker. */
    public static void applyEffect7(ImageView imageView) {
        shift(imageView, 1, -50);
    }

    /** More contrast. */
    public static void applyEffect8(ImageView imageView) {
        // 1.5 × 128 − 64 = 128, so mid-grey stays put while darker values fall and lighter values
        // rise; 0 becomes −64 and clamps to 0.
        shift(imageView, 1.5f, -64);
    }

    /** Less contrast. */
    public static void applyEffect9(ImageView imageView) {
        // Pulls toward mid-grey: 0.6 × 128 + 51 ≈ 128 keeps mid-grey, while 0 becomes 51 and 255
        // becomes 204.
        shift(imageView, 0.6f, 51);
    }

    /** Vivid colours. */
    public static void applyEffect10(ImageView imageView) {
        ColorMatrix matrix = new ColorMatrix();
        // Saturation above 1 pushes colours away from grey.
        matrix.setSaturation(2);
        apply(imageView, matrix);
    }

    /** Faded colours. */
    public static void applyEffect11(ImageView imageView) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0.4f);
        apply(imageView, matrix);
    }

    /** Red tint. */
    public static void applyEffect12(ImageView imageView) {
        scale(imageView, 1.4f, 0.8f, 0.8f);
    }

    /** Green tint. */
    public static void applyEffect13(ImageView imageView) {
        scale(imageView, 0.8f, 1.4f, 0.8f);
    }

    /** Blue tint. */
    public static void applyEffect14(ImageView imageView) {
        scale(imageView, 0.8f, 0.8f, 1.4f);
    }

    /** Red and blue swapped. */
    public static void applyEffect15(ImageView imageView) {
        // Output red reads input blue and output blue reads input red; green and alpha are kept.
        apply(imageView, new float[]{
                0, 0, 1, 0, 0,
                0, 1, 0, 0, 0,
                1, 0, 0, 0, 0,
                0, 0, 0, 1, 0});
    }

    /** Vintage: faded sepia. */
    public static void applyEffect16(ImageView imageView) {
        apply(imageView, new float[]{
                0.6f, 0.3f, 0.1f, 0, 40,
                0.2f, 0.6f, 0.1f, 0, 30,
                0.2f, 0.2f, 0.4f, 0, 20,
                0, 0, 0, 1, 0});
    }

    /** Black and white, hard. */
    public static void applyEffect17(ImageView imageView) {
        // Every channel gets the same weighted sum minus 255. With the weights summing to 2.86,
        // grey 89 maps to about 0 and grey 178 to about 254, so tones below and above that range
        // turn black or white.
        apply(imageView, new float[]{
                0.85f, 1.67f, 0.34f, 0, -255,
                0.85f, 1.67f, 0.34f, 0, -255,
                0.85f, 1.67f, 0.34f, 0, -255,
                0, 0, 0, 1, 0});
    }

    /** Colours turned about the red axis. */
    public static void applyEffect18(ImageView imageView) {
        // Axis 0 is red in ColorMatrix.setRotate; 1 would be green and 2 blue.
        rotate(imageView, 0, 90);
    }

    /** Colours turned about the blue axis. */
    public static void applyEffect19(ImageView imageView) {
        rotate(imageView, 2, 180);
    }

    /** Purple tint. */
    public static void applyEffect20(ImageView imageView) {
        scale(imageView, 1.2f, 0.7f, 1.3f);
    }

    /** Golden. */
    public static void applyEffect21(ImageView imageView) {
        apply(imageView, new float[]{
                1, 0, 0, 0, 40,
                0, 1, 0, 0, 20,
                0, 0, 0.6f, 0, 0,
                0, 0, 0, 1, 0});
    }

    /** Night: dark and blue. */
    public static void applyEffect22(ImageView imageView) {
        apply(imageView, new float[]{
                0.4f, 0, 0, 0, 0,
                0, 0.5f, 0, 0, 0,
                0, 0, 0.9f, 0, 30,
                0, 0, 0, 1, 0});
    }

    private static void scale(ImageView imageView, float red, float green, float blue) {
        ColorMatrix matrix = new ColorMatrix();
        // Alpha scale 1 keeps transparency unchanged.
        matrix.setScale(red, green, blue, 1);
        apply(imageView, matrix);
    }

    /** Multiplies each colour by contrast and adds offset. */
    private static void shift(ImageView imageView, float contrast, float offset) {
        // Columns are R, G, B, A and a constant added on the 0–255 scale; rows give output R, G, B
        // and A.
        apply(imageView, new float[]{
                contrast, 0, 0, 0, offset,
                0, contrast, 0, 0, offset,
                0, 0, contrast, 0, offset,
                0, 0, 0, 1, 0});
    }

    private static void rotate(ImageView imageView, int axis, float degrees) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setRotate(axis, degrees);
        apply(imageView, matrix);
    }

    private static void apply(ImageView imageView, float[] matrix) {
        // ColorMatrix needs 20 values, and every literal array here has 4 rows of 5.
        apply(imageView, new ColorMatrix(matrix));
    }

    private static void apply(ImageView imageView, ColorMatrix matrix) {
        imageView.setColorFilter(new ColorMatrixColorFilter(matrix));
    }
}
