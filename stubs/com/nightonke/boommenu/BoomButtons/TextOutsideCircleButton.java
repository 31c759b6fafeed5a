// Stand-in for the BoomMenu library (com.nightonke.boommenu), which no registry here serves:
// only the members that the app calls. See README.
package com.nightonke.boommenu.BoomButtons;

public class TextOutsideCircleButton {

    /** Describes one button of the menu: its image and the text under it. */
    public static class Builder {
        int imageRes;
        String text;

        public Builder normalImageRes(int imageRes) {
            this.imageRes = imageRes;
            return this;
        }

        public Builder normalText(String text) {
            this.text = text;
            return this;
        }
    }
}
