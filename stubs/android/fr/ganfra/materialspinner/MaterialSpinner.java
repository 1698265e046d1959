// Stand-in for MaterialSpinner (fr.ganfra.materialspinner): no registry serves it in a usable
// form. A support Spinner with an optional hint. While a hint is set (setHint, or android:hint /
// app:ms_hint in the layout), the hint is the spinner's first row and the given adapter's items
// follow it. The OnItemSelectedListener and getItemAtPosition count the items from 0 and put the
// hint at -1 (getItemAtPosition(-1) is the hint text); getSelectedItem gives the hint or the item.
// getSelectedItemPosition and setSelection keep counting the spinner's own rows (hint row 0, item k
// at row k + 1), because the framework's measure and layout code reads them.
package fr.ganfra.materialspinner;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatSpinner;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

public class MaterialSpinner extends AppCompatSpinner {

    private static final Object HINT_VIEW = new Object();

    private SpinnerAdapter adapter;
    private HintAdapter hintAdapter;
    private CharSequence hint;

    public MaterialSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            String name = attrs.getAttributeName(i);
            if ("hint".equals(name) || "ms_hint".equals(name)) {
                int resId = attrs.getAttributeResourceValue(i, 0);
                setHint(resId != 0 ? context.getText(resId) : attrs.getAttributeValue(i));
            }
        }
    }

    public void setHint(CharSequence hint) {
        this.hint = hint;
        if (hintAdapter != null) {
            hintAdapter.notifyDataSetChanged();
        }
    }

    public void setPaddingSafe(int left, int top, int right, int bottom) {
        setPadding(left, top, right, bottom);
    }

    @Override
    public void setAdapter(SpinnerAdapter adapter) {
        this.adapter = adapter;
        hintAdapter = adapter == null ? null : new HintAdapter();
        super.setAdapter(hintAdapter);
    }

    @Override
    public void setOnItemSelectedListener(final AdapterView.OnItemSelectedListener listener) {
        if (listener == null) {
            super.setOnItemSelectedListener(null);
            return;
        }
        super.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                listener.onItemSelected(parent, view, position - hintRows(), id);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                listener.onNothingSelected(parent);
            }
        });
    }

    @Override
    public Object getItemAtPosition(int position) {
        int row = position + hintRows();
        return (hintAdapter == null || row < 0) ? null : hintAdapter.getItem(row);
    }

    private int hintRows() {
        return hint != null ? 1 : 0;
    }

    /** The given adapter with the hint row in front of it. */
    private class HintAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return adapter.getCount() + hintRows();
        }

        @Override
        public Object getItem(int position) {
            return position < hintRows() ? hint : adapter.getItem(position - hintRows());
        }

        @Override
        public long getItemId(int position) {
            return position < hintRows() ? -1 : adapter.getItemId(position - hintRows());
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (position < hintRows()) {
                return hintView(android.R.layout.simple_spinner_item, parent);
            }
            return adapter.getView(position - hintRows(), reusable(convertView), parent);
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            if (position < hintRows()) {
                return hintView(android.R.layout.simple_spinner_dropdown_item, parent);
            }
            return adapter.getDropDownView(position - hintRows(), reusable(convertView), parent);
        }

        private View reusable(View convertView) {
            return (convertView != null && convertView.getTag() == HINT_VIEW) ? null : convertView;
        }

        private View hintView(int layout, ViewGroup parent) {
            TextView view = (TextView) LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
            view.setText(hint);
            view.setTextColor(Color.GRAY);
            view.setTag(HINT_VIEW);
            return view;
        }
    }
}
