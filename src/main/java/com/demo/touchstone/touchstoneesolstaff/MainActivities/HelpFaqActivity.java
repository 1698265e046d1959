package com.demo.touchstone.touchstoneesolstaff.MainActivities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.demo.touchstone.touchstoneesolstaff.Adapters.FAQAdapter;
import com.demo.touchstone.touchstoneesolstaff.R;
import com.demo.touchstone.touchstoneesolstaff.Utils.Local;

/**
 * Lists the FAQ questions and answers. Opened from the More menu and from the FAQ dialog that the
 * home screen shows until this screen has been seen once.
 */
public class HelpFaqActivity extends AppCompatActivity {

    private RecyclerView faqRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_faq);
        initializeViews();
    }

    private void initializeViews() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("FAQ's");
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        faqRecyclerView = (RecyclerView) findViewById(R.id.faq_recyclerview);
        faqRecyclerView.setLayoutManager(new LinearLayoutManager(HelpFaqActivity.this));
        faqRecyclerView.setAdapter(new FAQAdapter(HelpFaqActivity.this));

        // HRHomeActivityNew shows its FAQ dialog only while "showFAQ" is absent, so storing it
        // here stops that dialog once the FAQ has been shown.
        Local.saveDataPrefs(HelpFaqActivity.this, "showFAQ", "true");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
