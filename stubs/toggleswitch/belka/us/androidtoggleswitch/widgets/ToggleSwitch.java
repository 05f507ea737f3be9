/*
 * Stand-in for AndroidToggleSwitch (belka.us.androidtoggleswitch), which is not served here: a row of
 * labels of which at most one is checked; -1 means none. The labels come from setLabels or from the
 * layout attributes textToggleLeft and textToggleRight.
 */
package belka.us.androidtoggleswitch.widgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class ToggleSwitch extends LinearLayout {

    private static final int CHECKED_BACKGROUND = Color.rgb(0x2E, 0x7D, 0x32);
    private static final int UNCHECKED_BACKGROUND = Color.rgb(0xE0, 0xE0, 0xE0);

    private final List<TextView> toggles = new ArrayList<>();
    private OnToggleSwitchChangeListener onToggleSwitchChangeListener;
    private int checkedTogglePosition = -1;

    public ToggleSwitch(Context context) {
        this(context, null);
    }

    public ToggleSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        ArrayList<String> labels = new ArrayList<>();
        if (attrs != null) {
            // Only the two text attributes are read, and as raw strings, so a resource reference
            // is not resolved as the library's styled attributes would be, and the colour
            // attributes give way to fixed colours.
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                if ("textToggleLeft".equals(name)) {
                    labels.add(0, attrs.getAttributeValue(i));
                } else if ("textToggleRight".equals(name)) {
                    labels.add(attrs.getAttributeValue(i));
                }
            }
        }
        setLabels(labels);
    }

    public void setLabels(ArrayList<String> labels) {
        removeAllViews();
        toggles.clear();
        for (int i = 0; i < labels.size(); i++) {
            final int position = i;
            TextView toggle = new TextView(getContext());
            toggle.setText(labels.get(i));
            toggle.setGravity(Gravity.CENTER);
            toggle.setPadding(16, 24, 16, 24);
            toggle.setOnClickListener(v -> {
                setCheckedTogglePosition(position);
                if (onToggleSwitchChangeListener != null) {
                    onToggleSwitchChangeListener.onToggleSwitchChangeListener(position, true);
                }
            });
            addView(toggle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            toggles.add(toggle);
        }
        setCheckedTogglePosition(checkedTogglePosition < toggles.size() ? checkedTogglePosition : -1);
    }

    public int getCheckedTogglePosition() {
        return checkedTogglePosition;
    }

    public void setCheckedTogglePosition(int position) {
        checkedTogglePosition = position;
        for (int i = 0; i < toggles.size(); i++) {
            toggles.get(i).setBackgroundColor(i == position ? CHECKED_BACKGROUND : UNCHECKED_BACKGROUND);
            toggles.get(i).setTextColor(i == position ? Color.WHITE : Color.BLACK);
        }
    }

    public void setOnToggleSwitchChangeListener(OnToggleSwitchChangeListener listener) {
        onToggleSwitchChangeListener = listener;
    }

    public interface OnToggleSwitchChangeListener {
        void onToggleSwitchChangeListener(int position, boolean isChecked);
    }
}
