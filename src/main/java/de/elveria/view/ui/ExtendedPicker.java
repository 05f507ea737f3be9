/*
 * A NumberPicker that lists items by their text and maps the picker's integer value to a list
 * index. setData stores the list, sets the range to 0..size-1 and installs one label per item.
 * After that, getItem reads the item at the current value and setItem selects the first item a
 * predicate accepts.
 */
package de.elveria.view.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import androidx.appcompat.view.ContextThemeWrapper;

import de.elveria.R;
import de.elveria.util.function.Predicate;

import java.util.List;

public class ExtendedPicker extends NumberPicker
{
    private List<? extends Item> data;

    // Alle Konstruktoren setzen das Theme NumberPickerText
    public ExtendedPicker(Context context) {
        super(new ContextThemeWrapper(context, R.style.NumberPickerText));
    }
    public ExtendedPicker(Context context, AttributeSet attrs) {
        super(new ContextThemeWrapper(context, R.style.NumberPickerText), attrs);
    }
    public ExtendedPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(new ContextThemeWrapper(context, R.style.NumberPickerText), attrs, defStyleAttr);
    }
    public ExtendedPicker(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(new ContextThemeWrapper(context, R.style.NumberPickerText), attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Setzt die Liste der Items, die der Picker anzeigt
     */
    public void setData(List<? extends Item> data) {
        // An empty list would give a maximum of -1, so both null and empty lists are rejected,
        // here with a NullPointerException.
        if (data == null || data.size() == 0)
            throw new NullPointerException("data must not be null / 0");
        this.data = data;
        this.updateData();
    }

    public List<? extends Item> getData() {
        return this.data;
    }

    /**
     * Gibt das aktuell gewählte Picker-Item zurück
     */
    public Item getItem() {
        if (this.getData() == null) return null;
        // The value is a valid index because updateData bounds it to 0..size-1; before setData has
        // run this returns null.
        return this.getData().get(this.getValue());
    }

    /**
     * Wählt das erste Item, auf das das Predicate zutrifft
     */
    public <T extends Item>
    void setItem(Predicate<T> predicate) {
        // Without data, or when no item matches, the current value stays unchanged; T is not
        // checked against the items, so an item of another Item type fails inside predicate.test
        // with a ClassCastException.
        if (this.getData() == null) return;
        for (int i = 0; i < this.getData().size(); i++) {
            @SuppressWarnings("unchecked") T item = (T) this.getData().get(i);
            if (predicate.test(item)) {
                this.setValue(i);
                break;
            }
        }
    }

    /**
     * Formatter herausstellen
     */
    @Override
    public void setFormatter(Formatter formatter){
        // This and the following overrides only forward to NumberPicker.
        super.setFormatter(formatter);
    }

    @Override
    public void setDisplayedValues(String[] displayedValues) {
        super.setDisplayedValues(displayedValues);
    }

    /**
     * Setzt den aktuellen Wert / die aktuelle Position
     */
    @Override
    public void setValue(int value) {
        super.setValue(value);
    }

    /**
     * Gibt die aktuelle Position zurück
     */
    @Override
    public int getValue() {
        return super.getValue();
    }

    /**
     * Minimal- und Maximalwerte setzen
     */
    @Override
    public void setMinValue(int minValue) {
        super.setMinValue(minValue);
    }
    @Override
    public void setMaxValue(int maxValue) {
        super.setMaxValue(maxValue);
    }

    private void updateData() {
        this.setMinValue(0);
        // The range is set before the labels so that the label array's length, size, equals max -
        // min + 1; for example, 4 items give the range 0..3 and four labels.
        this.setMaxValue(this.getData().size() - 1);
        this.setDefaultDisplayedStrings();
    }
    private void setDefaultDisplayedStrings() {
        if (this.getData() == null) return;
        String[] displayedValues = new String[this.getData().size()];
        for (int i = 0; i < this.getData().size(); i++) {
            // Labels follow list order, so label i always names item i, matching the index that
            // getItem reads.
            displayedValues[i] = this.getData().get(i).getText();
        }
        this.setDisplayedValues(displayedValues);
    }

    /**
     * Interface for items to have a text.
     */
    public interface Item {
        String getText();
    }
}
