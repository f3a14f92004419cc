package com.melmevio.ui.adapter;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.melmevio.callback.PairCallback;
import com.melmevio.entity.hpf.CreditReportQuestion;

import java.util.List;

/**
 * The credit report's security questions, one row each with its choices; a choice is passed on as
 * (questionId, 1-based number of the choice).
 */
public class CreditQuestionAdapter extends BaseAdapter {
    private final Context context;
    private final List<CreditReportQuestion> questions;
    private final PairCallback callback;
    private final SparseIntArray answers = new SparseIntArray();

    public CreditQuestionAdapter(Context context, List<CreditReportQuestion> questions, PairCallback callback) {
        this.context = context;
        this.questions = questions;
        this.callback = callback;
    }

    @Override
    public int getCount() {
        return questions == null ? 0 : questions.size();
    }

    @Override
    public Object getItem(int position) {
        return questions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final CreditReportQuestion question = questions.get(position);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(context);
        title.setText((position + 1) + "、" + question.getQuestion());
        row.addView(title);
        RadioGroup group = new RadioGroup(context);
        if (question.getOptions() != null) {
            for (int i = 0; i < question.getOptions().size(); i++) {
                RadioButton option = new RadioButton(context);
                option.setId(i + 1);
                option.setText(question.getOptions().get(i));
                group.addView(option);
            }
        }
        int checked = answers.get(position);
        if (checked != 0) {
            group.check(checked);
        }
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                answers.put(position, checkedId);
                callback.onPair(question.getQuestionId(), String.valueOf(checkedId));
            }
        });
        row.addView(group);
        return row;
    }
}
