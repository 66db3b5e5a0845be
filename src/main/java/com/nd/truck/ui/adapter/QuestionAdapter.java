/*
 * Binds each question record to a row of the question layout. The title goes to the holder's a
 * with the text view id. The divider id goes to c with a flag that is false only for the row at
 * the last index of c().
 */
package com.nd.truck.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nd.truck.R;
import com.nd.truck.data.network.bean.QuestionListEntity;

import java.util.List;

public class QuestionAdapter extends BaseQuickAdapter<QuestionListEntity.RecordsBean, BaseViewHolder> {


    public QuestionAdapter(@Nullable List<QuestionListEntity.RecordsBean> data) {
        super(R.layout.item_question, data);
    }

    @Override
    public void convert(BaseViewHolder helper, QuestionListEntity.RecordsBean item) {
        helper.a(R.id.tv, item.getTitle());

        helper.c(R.id.view_line, helper.getAdapterPosition() != c().size() - 1);
    }
}
