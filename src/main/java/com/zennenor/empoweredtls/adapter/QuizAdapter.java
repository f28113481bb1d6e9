/*
 * Lists quiz titles, one per row, and reports a tap on a row's title card to the
 * OnQuizClickListener set through setListener, along with the quiz and its position. The click
 * handler is attached once per holder and reads the position at tap time, so recycled holders
 * report their current row.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.model.ModelQuizCorner;
import com.zennenor.ujjivan.R;

import java.util.List;

public class QuizAdapter extends RecyclerView.Adapter<QuizAdapter.QuizViewHolder> {

    /**
     * Package-private; the inner holder reads this list, and the listener below, at tap time.
     */
    List<ModelQuizCorner> quizzes;
    /**
     * Null until setListener is called; taps are ignored while it is null.
     */
    OnQuizClickListener listener;

    public QuizAdapter(Context context, List<ModelQuizCorner> quizzes) {
        this.quizzes = quizzes;
    }

    @NonNull
    @Override
    public QuizViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_quiz_list, parent, false);
        return new QuizViewHolder(view);
    }

    public void setListener(OnQuizClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return quizzes.size();
    }

    @Override
    public void onBindViewHolder(@NonNull QuizViewHolder holder, int position) {
        ModelQuizCorner currentQuiz = quizzes.get(position);
        holder.quizTitle.setText(currentQuiz.getQuizTitle());
    }

    /**
     * Package-private, so only code in this package can refer to the holder type.
     */
    class QuizViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView quizTitle;
        CardView cardTitle;

        public QuizViewHolder(@NonNull View itemView) {
            super(itemView);

            cardTitle = itemView.findViewById(R.id.cardQuizTitle);
            quizTitle = itemView.findViewById(R.id.quizTitle);

            cardTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition is -1 while the holder is unbound or a layout change is
                    // pending; such taps are skipped.
                    int position = getAdapterPosition();
                    if (listener != null && position >= 0) {
                        listener.onQuizClick(quizzes.get(position), position);
                    }
                }
            });
        }
    }

    /**
     * Callback for a title-card tap, with the quiz and its adapter position.
     */
    public interface OnQuizClickListener {
        void onQuizClick(ModelQuizCorner quiz, int position);
    }
}
