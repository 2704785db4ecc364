/*
 * Downloads a JSON list of name pairs on a background thread, turns it into Famoso objects and
 * shows them in a RecyclerView whose adapter is filtered as the user types. The loading layout
 * stays visible until the list arrives; then, on the UI thread, it is hidden and the content
 * layout is shown. The famososJson, famosos and adapter fields are written by the download path,
 * and the search listener reads the adapter. Any failure while fetching or parsing ends the screen
 * with a toast.
 */
package com.welretia.lovecheck;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.lovecheck.common.Famoso;
import app.lovecheck.common.FamososAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONArray;

public class FamososActivity extends AppCompatActivity {

    public JSONArray famososJson;
    public List<Famoso> famosos;
    public RecyclerView recyclerFamosos;
    public FamososAdapter adapter;
    public LinearLayout loadingLayout;
    public LinearLayout contentLayout;
    public EditText searchEdit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_famosos);

        loadingLayout = findViewById(R.id.layoutCarregando);
        contentLayout = findViewById(R.id.layoutConteudo);
        recyclerFamosos = findViewById(R.id.recyclerFamosos);
        searchEdit = findViewById(R.id.edtPesquisar);
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Halts any fling in progress first, so the list is not scrolling while the filter
                // swaps its items.
                recyclerFamosos.stopScroll();
                // FamososFilter is an inner class of the adapter, so each keystroke filters
                // against this particular adapter instance.
                adapter.new FamososFilter().filter(charSequence);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Android forbids network calls on the main thread, so the fetch runs on a plain thread
        // and touches views only through runOnUiThread.
        new Thread() {
            @Override
            public void run() {
                try {
                    OkHttpClient.Builder builder = new OkHttpClient.Builder();
                    // Connect, write and read each get five seconds; a slow or silent server ends
                    // in the catch block instead of leaving the spinner up forever.
                    builder.connectTimeout(5, TimeUnit.SECONDS)
                            .writeTimeout(5, TimeUnit.SECONDS)
                            .readTimeout(5, TimeUnit.SECONDS);
                    OkHttpClient client = builder
                            .build();
                    // The URL can be replaced under the url_famosos key in the default shared
                    // preferences; the built-in address is used only when that key is absent.
                    String url = PreferenceManager.getDefaultSharedPreferences(FamososActivity.this).getString("url_famosos", "https://api.example/lovecheck/famosos.json");
                    Request request = new Request.Builder().url(url).build();
                    // execute blocks this background thread until the response arrives, and string
                    // reads the whole body at once.
                    String response = client.newCall(request).execute().body().string();
                    // The body must be a JSON array of objects with string fields nome1 and nome2.
                    // Any other shape throws, nothing below runs, and the screen closes with an
                    // error.
                    famososJson = new JSONArray(response);
                    famosos = new ArrayList<>();
                    // Array order is kept: item i of the list comes from element i of the JSON
                    // array.
                    for (int i = 0; i < famososJson.length(); i++) {
                        Famoso f = new Famoso();
                        f.nome1 = famososJson.getJSONObject(i).getString("nome1");
                        f.nome2 = famososJson.getJSONObject(i).getString("nome2");
                        famosos.add(f);
                    }

                    // The adapter is created here only after the list is complete, so it never
                    // sees a partly filled list.
                    FamososActivity.this.runOnUiThread(() -> {
                        recyclerFamosos.setLayoutManager(new LinearLayoutManager(FamososActivity.this));
                        recyclerFamosos.setItemAnimator(new DefaultItemAnimator());
                        adapter = new FamososAdapter(FamososActivity.this, FamososActivity.this, famosos);
                        recyclerFamosos.setAdapter(adapter);

                        loadingLayout.setVisibility(View.GONE);
                        contentLayout.setVisibility(View.VISIBLE);
                    });
                } catch (Exception e) {
                    // No list: say so and go back, so that opening Famosos again retries.
                    FamososActivity.this.runOnUiThread(() -> {
                        Toast.makeText(FamososActivity.this, R.string.erro_famosos, Toast.LENGTH_LONG).show();
                        finish();
                    });
                }
            }
        }.start();
    }
}
