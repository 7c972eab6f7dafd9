/*
 * Gives subclasses a drawer screen whose content holder gets a padded, scrollable text view built
 * in code, ready to fill after super.onCreate.
 */
package de.pelbedor.activities;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.veltavo.fusion.mobile.AppConfig;
import com.veltavo.fusion.widgets.TextViewCompRegular;
import com.dni.vod.dmax.de.R;

/**
 * Screen that shows one scrollable text in textView.
 */
public class TextBaseActivity extends BaseScreenActivity {

    /**
     * Raw pixels on all four sides, not scaled by density.
     */
    private static final int TEXT_PADDING = 24;

    protected TextView textView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_main);
        // setupDrawer looks up the drawer views, so it must follow setContentView.
        setupDrawer();

        textView = new TextViewCompRegular(this);
        textView.setTextColor(AppConfig.getColor("text_primary"));
        textView.setPadding(TEXT_PADDING, TEXT_PADDING, TEXT_PADDING, TEXT_PADDING);
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(textView);
        ((ViewGroup) findViewById(R.id.content_fragment_holder)).addView(scrollView);
    }
}
