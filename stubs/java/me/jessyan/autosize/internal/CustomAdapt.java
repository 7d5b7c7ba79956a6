package me.jessyan.autosize.internal;

/**
 * Stand-in for the screen-adaptation library's CustomAdapt, which is not served on Maven Central:
 * an activity implements it to say which screen side its layouts are scaled against and how many
 * dp that side counts as. Nothing here reads it; it only carries the two answers.
 */
public interface CustomAdapt {
    /**
     * True to scale against the screen width, false to scale against the height.
     */
    boolean isBaseOnWidth();

    /**
     * How many dp the chosen screen side counts as.
     */
    float getSizeInDp();
}
