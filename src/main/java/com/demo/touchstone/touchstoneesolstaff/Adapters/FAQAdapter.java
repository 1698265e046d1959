/*
 * Shows FAQ entries from two string-array resources, pairing question i with answer i in each row.
 */
package com.demo.touchstone.touchstoneesolstaff.Adapters;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.demo.touchstone.touchstoneesolstaff.R;

public class FAQAdapter extends RecyclerView.Adapter<FAQAdapter.MyRecyclerViewHolder> {

    private Activity activity;
    private String[] questionList;
    private String[] answerList;

    public FAQAdapter(Activity activity){
        this.activity = activity;
        // Both arrays load once here, so later resource changes are not seen by this adapter.
        questionList = activity.getResources().getStringArray(R.array.faq_questions_array);
        answerList = activity.getResources().getStringArray(R.array.faq_answers_array);
    }

    @Override
    public MyRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.faqlistitem,
                parent, false);
        return new MyRecyclerViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyRecyclerViewHolder holder, int position) {
        holder.questionTextView.setText(questionList[position]);
        holder.answerTextView.setText(answerList[position]);
    }

    @Override
    public int getItemCount() {
        // The count follows the questions, so the answers array needs at least as many entries or
        // binding throws ArrayIndexOutOfBoundsException.
        return questionList.length;
    }


    /**
     * Holds the question and answer text views of one faqlistitem row.
     */
    public class MyRecyclerViewHolder extends RecyclerView.ViewHolder {
        private TextView questionTextView;
        private TextView answerTextView;

        public MyRecyclerViewHolder(View view) {
            super(view);
            questionTextView = (TextView) view.findViewById(R.id.questextview);
            answerTextView = (TextView) view.findViewById(R.id.anstextview);
        }
    }
}
