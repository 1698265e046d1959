package com.demo.touchstone.touchstoneesolstaff.Utils;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.demo.touchstone.touchstoneesolstaff.Cab.Fragments.CarriageRequestDFragment;
import com.demo.touchstone.touchstoneesolstaff.R;

/**
 * Takes the pickup and the drop place of a cab request in one visit. The cab dialogs that open it
 * (CarriageRequestDFragment, EditApprovedRequestByAdmin) read the two places back in onResume from
 * the statics CarriageRequestDFragment.fromDestination and mToDestination, so this screen only
 * sets them and finishes.
 */
public class SearchPlaceActivity extends AppCompatActivity {

    private EditText pickupPlaceEditText, dropPlaceEditText;
    private Button doneButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_place);
        initializeViews();
    }

    private void initializeViews() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Pickup and drop");
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        pickupPlaceEditText = (EditText) findViewById(R.id.pickup_place_et);
        dropPlaceEditText = (EditText) findViewById(R.id.drop_place_et);
        doneButton = (Button) findViewById(R.id.done_btn);

        // Places chosen earlier for the same dialog are shown again for editing.
        pickupPlaceEditText.setText(CarriageRequestDFragment.fromDestination);
        dropPlaceEditText.setText(CarriageRequestDFragment.mToDestination);

        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CarriageRequestDFragment.fromDestination = pickupPlaceEditText.getText().toString().trim();
                CarriageRequestDFragment.mToDestination = dropPlaceEditText.getText().toString().trim();
                finish();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow leaves without changing the places.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
