package com.welretia.lovecheck;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows both names and the result that CalculandoActivity hands on, and asks MainActivity to
 * clear its fields when the user goes back to it.
 */
public class ResultadoActivity extends AppCompatActivity {

    public TextView nome1Text;
    public TextView nome2Text;
    public TextView resultadoText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resultado);

        nome1Text = findViewById(R.id.txtNome1);
        nome2Text = findViewById(R.id.txtNome2);
        resultadoText = findViewById(R.id.txtResultado);

        nome1Text.setText(getIntent().getStringExtra("nome1"));
        nome2Text.setText(getIntent().getStringExtra("nome2"));
        resultadoText.setText(getIntent().getIntExtra("resultado", 0) + "%");

        // MainActivity.onResume reads this flag and empties both fields once.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("limpar", true).apply();
    }
}
