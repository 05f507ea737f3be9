/*
 * Shows one weather grid cell inflated from a layout that uses either one combined
 * temperature-and-description text view or two separate ones. init decides the mode once, and each
 * setter then updates the matching view. In combined mode every setter rebuilds the whole text
 * from the stored temperature, description and error flag.
 */
package de.elveria.view.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import de.elveria.R;
import de.elveria.util.TextX;

/**
 * Gridview-item with a background image, the weather image, temperature and weather description.
 */
public class WeatherGridItemView extends RatioFrameLayout implements WeatherView {

    private ImageView weatherImageView;
    private ImageView backgroundImageView;

    private TextView tempAndDescTv;

    private TextView tempTv;
    private TextView descTv;

    private String description;
    private double temperature;
    private Drawable weatherDrawable;
    private int DEFAULT_IMAGE_DRAWABLE = R.drawable.home_cloud;

    private boolean combinedTempDesc = false;

    private boolean tempError = false;

    public WeatherGridItemView(Context context) {
        super(context);
        init(context, null);
    }

    public WeatherGridItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        inflate(context, R.layout.cfg_homescreen_weather_grid_item_layout_alias, this);

        backgroundImageView = findViewById(R.id.weather_bg_image);
        weatherImageView = findViewById(R.id.weather_image1);
        tempAndDescTv = findViewById(R.id.weather_temp_and_desc_tv);
        tempTv = findViewById(R.id.weather_temp_tv);
        descTv = findViewById(R.id.weather_desc_tv);

        // Throws when the combined view is missing and either separate view is missing, or when
        // all three exist; a combined view with only one separate view passes.
        if ((tempAndDescTv == null && (tempTv == null || descTv == null)) || (tempAndDescTv != null && tempTv != null && descTv != null)) {
            throw new IllegalStateException("either a TextView with id weather_temp_and_desc_tv OR both TextView with ids weather_temp_tv and weather_desc_tv must be defined in layout.");
        }
        combinedTempDesc = tempAndDescTv != null;

        // The default icon is only stored in the field here; the image view changes only through
        // setDrawable1.
        if (weatherDrawable == null) {
            weatherDrawable = ContextCompat.getDrawable(getContext(), DEFAULT_IMAGE_DRAWABLE);
        }
    }

    @Override
    public void setDrawable1(Drawable d) {
        // A null drawable is ignored, keeping the previous icon.
        if (d != null) {
            this.weatherDrawable = d;
            weatherImageView.setImageDrawable(d);
        }
    }

    @Override
    public void setTemperature(double temp) {
        this.temperature = temp;
        tempError = false;
        if (combinedTempDesc) {
            setTempAndDesc();
        } else {
            // The cast truncates toward zero, so 21.7 shows as 21 and -3.9 as -3.
            tempTv.setText(getContext().getString(R.string.homescreen_weather_temperature_format, (int) temp));
        }
    }

    @Override
    public void setNoTemperature() {
        // Stays set until the next setTemperature call clears it.
        tempError = true;

        if (combinedTempDesc) {
            setTempAndDesc();
        } else {
            tempTv.setText("--");
        }
    }

    public String getDescription() {
        return this.description;
    }

    @Override
    public void setDescription(String desc) {
        this.description = desc;
        if (combinedTempDesc) {
            setTempAndDesc();
        } else {
            // The separate description view gets the normalized text, but the stored field keeps
            // the raw value.
            descTv.setText(TextX.safeString(desc));
        }
    }

    public boolean isCombinedTempDesc() {
        return combinedTempDesc;
    }

    private void setTempAndDesc() {
        // The normalized description is written back, so getDescription returns it afterwards.
        // Before any setTemperature call, temperature is 0 and the flag is false, so the text
        // shows 0 as the temperature.
        description = TextX.safeString(description);
        String text;
        if (tempError) {
            text = description;
        } else {
            text = getContext().getString(R.string.homescreen_weather_temperature_and_description_format, (int) temperature, description);
        }
        tempAndDescTv.setText(text);
    }

    public ImageView getBackgroundImageView() {
        return backgroundImageView;
    }

    @Override
    public ImageView getWeatherIconImageView() {
        return weatherImageView;
    }

    /**
     * Null in the separate-view layout.
     */
    public TextView getTempAndDescTv() {
        return tempAndDescTv;
    }

}
