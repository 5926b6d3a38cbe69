/*
 * Inflates the screen layout, finds the RecyclerView and gives it a vertical LinearLayoutManager,
 * then attaches a ShowUIAdapter. The adapter lays out its ten placeholder rows with no data bound.
 */
package com.zc.hubei_news.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;

public class ShowUIActivity extends AppCompatActivity {

    private RecyclerView show_ui_recy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_ui);

        // initView must run before the adapter is set, because it is what assigns show_ui_recy.
        initView();

        ShowUIAdapter adapter = new ShowUIAdapter(this);
        show_ui_recy.setAdapter(adapter);
    }

    private void initView() {
        show_ui_recy = findViewById(R.id.show_ui_recy);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        show_ui_recy.setLayoutManager(layoutManager);
    }
}
