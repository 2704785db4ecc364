/*
 * Feeds a RecyclerView with famous pairs, one TextView row each. A tap upper-cases the pair,
 * scores it with MainActivity.calcularCompatibilidade and opens CalculandoActivity with both names
 * and the score as extras. Rows are read from famososFiltrados, which starts as the very same list
 * as famosos. FamososFilter builds a new list of matches from famosos on each search and swaps it
 * into famososFiltrados, so famosos itself is never changed and every search sees all pairs.
 */
package app.lovecheck.common;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welretia.lovecheck.CalculandoActivity;
import com.welretia.lovecheck.MainActivity;
import com.welretia.lovecheck.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per famous pair. Tapping a row scores that pair and goes on to CalculandoActivity.
 */
public class FamososAdapter extends RecyclerView.Adapter<FamososAdapter.ViewHolder> {

    public Context context;
    public Activity activity;
    public List<Famoso> famosos;
    /**
     * Rows that are shown and counted. A filter result replaces this by reference; the list is
     * never edited in place.
     */
    public List<Famoso> famososFiltrados;

    public FamososAdapter(Context context, Activity activity, List<Famoso> famosos) {
        this.context = context;
        this.activity = activity;
        this.famosos = famosos;
        this.famososFiltrados = famosos;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The cast needs item_famoso's root view to be a TextView, which ViewHolder keeps as its
        // only view.
        return new ViewHolder((TextView) LayoutInflater.from(context).inflate(R.layout.item_famoso, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Famoso famoso = famososFiltrados.get(position);
        holder.nomesText.setText(famoso.nome1 + " & " + famoso.nome2);
        // The listener captures this row's Famoso, so a tap scores the pair that was bound, even
        // if the filtered list changes afterwards.
        holder.itemView.setOnClickListener(v -> {
            String nome1 = famoso.nome1.toUpperCase();
            String nome2 = famoso.nome2.toUpperCase();
            Intent intent = new Intent(context, CalculandoActivity.class);
            // With NO_HISTORY, CalculandoActivity is not kept on the back stack, so Back from the
            // screen it opens skips it.
            intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);
            intent.putExtra("nome1", nome1);
            intent.putExtra("nome2", nome2);
            // The upper-cased names are scored, the same ones passed on as extras; Romeu and
            // Julieta give 97.
            intent.putExtra("resultado", MainActivity.calcularCompatibilidade(nome1, nome2));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { // API 21
                activity.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(activity).toBundle());
            } else {
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return famososFiltrados.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView nomesText;

        public ViewHolder(TextView nomesText) {
            super(nomesText);
            this.nomesText = nomesText;
        }
    }

    /**
     * Keeps the pairs where either name contains the text, case ignored. An empty text brings all
     * of them back.
     */
    public class FamososFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Both sides are lower-cased, so "TRI" matches "Tristão" as nome1 and "Beatriz" as
            // nome2. An empty text is contained in every name, so every pair passes.
            String texto = constraint.toString().toLowerCase();
            List<Famoso> encontrados = new ArrayList<>();
            for (Famoso famoso : famosos) {
                if (famoso.nome1.toLowerCase().contains(texto) || famoso.nome2.toLowerCase().contains(texto)) {
                    encontrados.add(famoso);
                }
            }
            FilterResults results = new FilterResults();
            results.values = encontrados;
            results.count = encontrados.size();
            return results;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Filter calls this on the main thread after running performFiltering on a worker
            // thread, so the swap and notifyDataSetChanged happen on the thread where the
            // RecyclerView reads the list.
            famososFiltrados = (List<Famoso>) results.values;
            notifyDataSetChanged();
        }
    }
}
