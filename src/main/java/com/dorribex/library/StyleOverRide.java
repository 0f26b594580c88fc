/*
 * Holds one set of style override values as ten strings, all set once by the constructor and kept
 * in package-private fields with no methods of their own.
 */
package com.dorribex.library;

public class StyleOverRide {
    /**
     * The fields are declared in alphabetical order, which differs from the constructor's
     * parameter order. Values are stored unparsed and unchecked, so null or empty strings are kept
     * as given.
     */
    String StyleOverRideBackgroundColor;
    String StyleOverRideFont;
    String StyleOverRideId;
    String StyleOverRidePaddingBottom;
    String StyleOverRidePaddingLeft;
    String StyleOverRidePaddingRight;
    String StyleOverRidePaddingTop;
    String StyleOverRideTextColor;
    String StyleOverRideTextSize;
    String StyleOverRideTypeFace;

    /**
     * Every parameter is a String, so swapping two arguments still compiles. Callers must keep
     * this order: id, text colour, size, background, font, typeface, then padding left, top,
     * right, bottom.
     */
    public StyleOverRide(String UpdateStyleOverRideId, String UpdateStyleOverRideTextColor, String UpdateStyleOverRideTextSize, String UpdateStyleOverRideBackgroundColor, String UpdateStyleOverRideFont, String UpdateStyleOverRideTypeFace, String UpdateStyleOverRidePaddingLeft, String UpdateStyleOverRidePaddingTop, String UpdateStyleOverRidePaddingRight, String UpdateStyleOverRidePaddingBottom) {
        this.StyleOverRideId = UpdateStyleOverRideId;
        this.StyleOverRideTextColor = UpdateStyleOverRideTextColor;
        this.StyleOverRideTextSize = UpdateStyleOverRideTextSize;
        this.StyleOverRideBackgroundColor = UpdateStyleOverRideBackgroundColor;
        this.StyleOverRideFont = UpdateStyleOverRideFont;
        this.StyleOverRideTypeFace = UpdateStyleOverRideTypeFace;
        this.StyleOverRidePaddingLeft = UpdateStyleOverRidePaddingLeft;
        this.StyleOverRidePaddingTop = UpdateStyleOverRidePaddingTop;
        this.StyleOverRidePaddingRight = UpdateStyleOverRidePaddingRight;
        this.StyleOverRidePaddingBottom = UpdateStyleOverRidePaddingBottom;
    }
}
