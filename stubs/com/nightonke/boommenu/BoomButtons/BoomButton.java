// Stand-in for the BoomMenu library (com.nightonke.boommenu), which no registry here serves:
// only the members that the app calls. See README.
package com.nightonke.boommenu.BoomButtons;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** One shown button: the builder's image with its text below. */
public class BoomButton extends LinearLayout {

    public BoomButton(Context context, TextOutsideCircleButton.Builder builder) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        int size = (int) (64 * context.getResources().getDisplayMetrics().density);
        setPadding(size / 4, 0, size / 4, 0);
        ImageView image = new ImageView(context);
        image.setImageResource(builder.imageRes);
        addView(image, new LayoutParams(size, size));
        TextView text = new TextView(context);
        text.setText(builder.text);
        text.setTextColor(Color.WHITE);
        addView(text);
    }
}
