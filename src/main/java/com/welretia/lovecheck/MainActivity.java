/*
 * Reads two names, checks that neither is empty, computes a compatibility score and opens
 * CalculandoActivity with the uppercased names and the score as extras. The score comes from
 * calcularCompatibilidade, which uses letraEmValor, somaAlgarismos, countVogais and
 * countOccurences to reduce each name to a number and then pick a weight from a table. A separate
 * button opens FamososActivity. A limpar flag in the default shared preferences, checked on every
 * resume, clears both fields.
 */
package com.welretia.lovecheck;

import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.InputFilter;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.MobileAds;

import androidx.appcompat.app.AppCompatActivity;

import java.text.Normalizer;

public class MainActivity extends AppCompatActivity {

    public EditText nome1Edit;
    public EditText nome2Edit;
    public LinearLayout calcularButton;
    public TextView loveText;
    public TextView checkText;
    public TextView famososButton;

    /**
     * Expects names already in uppercase, as the click handler passes them; lowercase letters
     * score 0 in letraEmValor. Worked example: ANA sums to 1+5+1=7 and JOSE to 1+6+1+5=13, reduced
     * to 4. Key 7 against key 4 gives weight 80, so the result is (7+4)/2 + 80 = 85. The result is
     * capped at 100, and it is only the rounded-down average of the two sums when either name has
     * no vowel.
     */
    public static int calcularCompatibilidade(String nome1, String nome2) {
        int peso = 0;
        int soma1 = 0;
        int soma2 = 0;
        // These fixed pairs are compared before accent removal, so only an exact match, in either
        // order, returns 100 early.
        if ((nome1.equals( "FULANO") && nome2.equals( "BELTRANA")) || (nome1.equals( "BELTRANA") && nome2.equals( "FULANO"))) {
            return 100;
        }
        if ((nome1.equals( "CICLANO") && nome2.equals( "FULANA")) || (nome1.equals( "FULANA") && nome2.equals( "CICLANO"))) {
            return 100;
        }
        // Normaliza nome 1
        nome1 = Normalizer.normalize(nome1, Normalizer.Form.NFD);
        // NFD splits an accented letter into a base letter plus a combining mark, and the regex
        // drops the marks, so É counts as E.
        nome1 = nome1.replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
        // Normaliza nome 2
        nome2 = Normalizer.normalize(nome2, Normalizer.Form.NFD);
        nome2 = nome2.replaceAll("\\p{InCombiningDiacriticalMarks}+", "");

        for (int i = 0; i < nome1.length(); i++) {
            // Spaces, digits and other symbols map to 0 and add nothing to the sum.
            soma1 += letraEmValor(nome1.charAt(i));
        }
        for (int i = 0; i < nome2.length(); i++) {
            soma2 += letraEmValor(nome2.charAt(i));
        }

        // Encontra o número-chave de cada um dos nomes:
        while (soma1 > 9 && soma1 != 11 && soma1 != 22 && soma1 != 33) {
            // Reduction stops at a single digit or at 11, 22 or 33: 47 becomes 11 and stops, while
            // 58 becomes 13 and then 4. A sum of 0 skips the loop and stays 0.
            soma1 = somaAlgarismos(soma1);
        }
        while (soma2 > 9 && soma2 != 11 && soma2 != 22 && soma2 != 33) {
            soma2 = somaAlgarismos(soma2);
        }

        System.out.println("num1: " + soma1);
        System.out.println("num2: " + soma2);

        // Se um dos nomes for um número mestre, soma os algarismos novamente
        // para chegar ao número-chave:
        int chave1 = soma1;
        int chave2 = soma2;
        if (soma1 == 11 || soma1 == 22 || soma1 == 33) {
            // somaAlgarismos turns 11, 22 and 33 into keys 2, 4 and 6 for the table, while soma1
            // keeps the master value for the average below. For sums 11 and 22, keys 2 and 4 give
            // weight 90, and (11+22)/2 + 90 = 106 is capped to 100.
            chave1 = somaAlgarismos(soma1);
        }
        if (soma2 == 11 || soma2 == 22 || soma2 == 33) {
            chave2 = somaAlgarismos(soma2);
        }

        // Só atribui peso se ambos os nomes tiverem vogais:
        int vogais1 = countVogais(nome1);
        int vogais2 = countVogais(nome2);
        // A name containing any of A, E, I, O or U has a positive sum, so both keys then lie
        // between 1 and 9 and one branch of the table always sets peso. Y is not counted as a
        // vowel.
        if (vogais1 > 0 && vogais2 > 0) {
            // Compara os números chaves:
            if (chave1 == 1) {
                if (chave2 == 1 || chave2 == 5 || chave2 == 7) {
                    peso = 90;
                } else if (chave2 == 3 || chave2 == 9) {
                    peso = 80;
                } else if (chave2 == 8) {
                    peso = 70;
                } else peso = 60;
            } else if (chave1 == 2) {
                if (chave2 == 2 || chave2 == 4 || chave2 == 8) {
                    peso = 90;
                } else if (chave2 == 3 || chave2 == 6) {
                    peso = 80;
                } else if (chave2 == 9) {
                    peso = 70;
                } else peso = 60;
            } else if (chave1 == 3) {
                if (chave2 == 3 || chave2 == 6 || chave2 == 9) {
                    peso = 90;
                } else if (chave2 == 1 || chave2 == 2 || chave2 == 5) {
                    peso = 80;
                } else peso = 60;
            } else if (chave1 == 4) {
                if (chave2 == 2 || chave2 == 4 || chave2 == 8) {
                    peso = 90;
                } else if (chave2 == 6 || chave2 == 7) {
                    peso = 80;
                } else peso = 60;
            } else if (chave1 == 5) {
                if (chave2 == 1 || chave2 == 5 || chave2 == 7) {
                    peso = 90;
                } else if (chave2 == 3 || chave2 == 9) {
                    peso = 80;
                } else if (chave2 == 8) {
                    peso = 70;
                } else peso = 60;
            } else if (chave1 == 6) {
                if (chave2 == 3 || chave2 == 6 || chave2 == 9) {
                    peso = 90;
                } else if (chave2 == 2 || chave2 == 4 || chave2 == 8) {
                    peso = 80;
                } else peso = 60;
            } else if (chave1 == 7) {
                if (chave2 == 1 || chave2 == 5 || chave2 == 7) {
                    peso = 90;
                } else if (chave2 == 4) {
                    peso = 80;
                } else if (chave2 == 9) {
                    peso = 70;
                } else peso = 60;
            } else if (chave1 == 8) {
                if (chave2 == 2 || chave2 == 4 || chave2 == 8) {
                    peso = 90;
                } else if (chave2 == 6) {
                    peso = 80;
                } else if (chave2 == 1 || chave2 == 5) {
                    peso = 70;
                } else peso = 60;
            } else if (chave1 == 9) {
                if (chave2 == 3 || chave2 == 6 || chave2 == 9) {
                    peso = 90;
                } else if (chave2 == 1 || chave2 == 5) {
                    peso = 80;
                } else if (chave2 == 2 || chave2 == 7) {
                    peso = 70;
                } else peso = 60;
            }
        } else {
            peso = 0;
        }

        // Soma médias com o peso
        int soma = (soma1 + soma2) / 2 + peso;
        if (soma > 100) {
            soma = 100;
        }
        return soma;
    }

    public static int countOccurences(String counted, String tofind) {
        // Removes every occurrence and compares lengths; for a one-character tofind the difference
        // is the count, so ANA with A gives 3 - 1 = 2.
        return counted.length() - counted.replace(tofind, "").length();
    }

    public static int somaAlgarismos(int x) {
        int somaAlgarismos = 0;
        // Zero or negative input returns 0 because the loop never runs; 47 gives 7 + 4 = 11.
        while (x > 0) {
            somaAlgarismos += x % 10;
            x = x / 10;
        }
        return somaAlgarismos;
    }

    public static int countVogais(String nomeNormalizado) {
        // Matches only unaccented uppercase vowels, so the name must be uppercased and normalized
        // before this is called.
        return countOccurences(nomeNormalizado, "A") + countOccurences(nomeNormalizado, "E") +
                countOccurences(nomeNormalizado, "I") + countOccurences(nomeNormalizado, "O") +
                countOccurences(nomeNormalizado, "U");
    }

    public static int letraEmValor(char c) {
        // Letters get 1 to 9 by position in three runs, A to I, J to R and S to Z; anything else,
        // lowercase included, is 0.
        switch (c) {
            case 'A':
            case 'J':
            case 'S':
                return 1;
            case 'B':
            case 'K':
            case 'T':
                return 2;
            case 'C':
            case 'L':
            case 'U':
                return 3;
            case 'D':
            case 'M':
            case 'V':
                return 4;
            case 'E':
            case 'N':
            case 'W':
                return 5;
            case 'F':
            case 'O':
            case 'X':
                return 6;
            case 'G':
            case 'P':
            case 'Y':
                return 7;
            case 'H':
            case 'Q':
            case 'Z':
                return 8;
            case 'I':
            case 'R':
                return 9;
            default:
                return 0;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        System.out.println("MainActivity - onResume");
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // The flag is reset right after the clear, so the fields are cleared once each time it is
        // set; the fields exist here because onCreate runs before onResume.
        if (prefs.getBoolean("limpar", false)) {
            nome1Edit.setText("");
            nome1Edit.clearFocus();
            nome2Edit.setText("");
            nome2Edit.clearFocus();
            prefs.edit().putBoolean("limpar", false).apply();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        System.out.println("MainActivity - onCreate");

        // Verifica integridade do app
        if (!getPackageName().equals("com.welretia.lovecheck")) finish();

        // Inicia ads
        MobileAds.initialize(this, initializationStatus -> {
        });

        famososButton = findViewById(R.id.btnFamosos);
        famososButton.setOnClickListener(v -> {
            // NO_HISTORY keeps FamososActivity off the back stack once the user leaves it.
            startActivity(new Intent(MainActivity.this, FamososActivity.class).setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY));
        });

        nome1Edit = findViewById(R.id.edtNome1);
        // The AllCaps filter uppercases text as it is typed; the click handler still calls
        // toUpperCase before using the names.
        nome1Edit.setFilters(new InputFilter[]{new InputFilter.AllCaps()});

        nome2Edit = findViewById(R.id.edtNome2);
        nome2Edit.setFilters(new InputFilter[]{new InputFilter.AllCaps()});

        calcularButton = findViewById(R.id.btnCalcular);
        calcularButton.setOnClickListener(v -> {
            // The checks run in order, so only the first empty name gets a dialog; a name made
            // only of spaces passes.
            if (nome1Edit.getText().toString().equals("")) {
                AlertDialog alertDialogue = new AlertDialog.Builder(MainActivity.this).create();
                alertDialogue.setMessage(getString(R.string.digite_o_nome_1));
                alertDialogue.setButton(AlertDialog.BUTTON_POSITIVE, "OK", (dialog, which) -> dialog.dismiss());
                alertDialogue.show();
            } else if (nome2Edit.getText().toString().equals("")) {
                AlertDialog alertDialogue = new AlertDialog.Builder(MainActivity.this).create();
                alertDialogue.setMessage(getString(R.string.digite_o_nome_2));
                alertDialogue.setButton(AlertDialog.BUTTON_POSITIVE, "OK", (dialog, which) -> dialog.dismiss());
                alertDialogue.show();
            } else {

                Intent intent = new Intent(MainActivity.this, CalculandoActivity.class);
                // With NO_HISTORY the waiting screen is dropped once another activity covers it,
                // so going back from the next screen skips it.
                intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.putExtra("nome1", nome1Edit.getText().toString().toUpperCase());
                intent.putExtra("nome2", nome2Edit.getText().toString().toUpperCase());
                // The score is computed here, before the waiting screen appears, and travels as
                // the resultado extra.
                intent.putExtra("resultado", calcularCompatibilidade(nome1Edit.getText().toString().toUpperCase(), nome2Edit.getText().toString().toUpperCase()));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { // API 21
                    startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(MainActivity.this).toBundle());
                } else {

                    startActivity(intent);
                }
            }
        });

        loveText = findViewById(R.id.txtLove);
        checkText = findViewById(R.id.txtCheck);

        loveText.startAnimation(AnimationUtils.loadAnimation(this, R.anim.show));
        checkText.startAnimation(AnimationUtils.loadAnimation(this, R.anim.show_delay_500));
    }

    @Override
    public void onRestart() {
        super.onRestart();
        System.out.println("MainActivity - onRestart");
    }
}
