/*
 * Shows the details of one training record passed in at creation: title, place, date, host unit,
 * description, a trainee count and an eight-column grid of participants. newInstance packs the
 * TrainInfoData into the arguments, and onCreate reads it back. onCreateView then binds the views,
 * sets up the grid and fills everything from that one object.
 */
package com.lordator.wxoffice.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lordator.wxoffice.R;
import com.lordator.wxoffice.common.widget.FullyGridLayoutManager;
import com.lordator.wxoffice.entity.NameData;
import com.lordator.wxoffice.entity.TrainData;
import com.lordator.wxoffice.entity.TrainInfoData;
import com.lordator.wxoffice.ui.adapter.NameAdapter;

import java.util.ArrayList;
import java.util.List;

public class IntroduceFragment extends Fragment {

    public static final String ARG_PAGE = "ARG_PAGE";
    private NameAdapter mAdapter;
    @Bind(R.id.train_title_tv)
    TextView mTitleTv;
    @Bind(R.id.location_tv)
    TextView mLocationTv;
    @Bind(R.id.time_tv)
    TextView mTimeTv;
    @Bind(R.id.hoset_unit_tv)
    TextView mHosetUnitTv;
    @Bind(R.id.describe_tv)
    TextView mDescribeTv;
    @Bind(R.id.man_tv)
    TextView mManTv;
    @Bind(R.id.rv_list)
    RecyclerView mRecyclerView;

    private List<NameData> mDataLlist;

    private TrainInfoData data;

    /**
     * Fragments must be created this way, because onCreate reads the record from the arguments set
     * here; the record travels as a Serializable.
     */
    public static IntroduceFragment newInstance(TrainInfoData data) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_PAGE, data);
        IntroduceFragment fragment = new IntroduceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        data = (TrainInfoData) getArguments().getSerializable(ARG_PAGE);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_introduce, null);
        // Binding has to come before initAdapter, which uses mRecyclerView.
        ButterKnife.bind(this, view);
        initAdapter();
        mDataLlist = new ArrayList<>();
        TrainData trainData = data.getTrains();
        // With a count of 12 the header reads 培训学员(12).
        mManTv.setText("培训学员(" + data.getCount() +")");
        mTitleTv.setText(trainData.getTrainTitle());
        mLocationTv.setText(trainData.getPreserve02());
        mTimeTv.setText(trainData.getTrainDateStr());
        mHosetUnitTv.setText(trainData.getPreserve01name());
        mDescribeTv.setText(trainData.getTrainContent());
        // The adapter is created empty in initAdapter and receives the participant list only here.
        mAdapter.setNewData(data.getParticipantList());
        return view;
    }

    private void initAdapter() {
        // Each row of the grid holds eight items.
        mRecyclerView.setLayoutManager(new FullyGridLayoutManager(getActivity(), 8));
        mAdapter = new NameAdapter(getActivity(), null, 1);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Sets the bound view fields back to null through the binder's unbind.
        ButterKnife.unbind(this);
    }

}
