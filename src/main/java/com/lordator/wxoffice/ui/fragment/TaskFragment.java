/*
 * Shows the task home screen. On each resume it requests per-category task counts and writes each
 * count into the text view for that category. Tapping a category row opens the task list with a
 * numeric state for that category. The add button can also be dragged around the screen: its touch
 * listener records where a gesture started and, on release, sets a flag that tells onClick whether
 * the gesture was a tap or a drag. All setup runs from initView, which wires the click listeners,
 * reads the screen size and installs the drag handler.
 */
package com.lordator.wxoffice.ui.fragment;

import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.android.volley.plus.RequestParams;
import com.lordator.wxoffice.R;
import com.lordator.wxoffice.entity.ListData;
import com.lordator.wxoffice.entity.TaskListData;
import com.lordator.wxoffice.model.SendManage;
import com.lordator.wxoffice.ui.BaseFragment;
import com.lordator.wxoffice.ui.activity.task.AddTaskActivity;
import com.lordator.wxoffice.ui.activity.task.CountTaskActivity;
import com.lordator.wxoffice.ui.activity.task.TaskListActivity;

import java.util.List;

public class TaskFragment extends BaseFragment implements View.OnClickListener {
    @Bind(R.id.add_task)
    ImageView addTaskIv;
    @Bind(R.id.today_task_layout)
    LinearLayout todayLayout;
    @Bind(R.id.today_tv)
    TextView todayTv;
    @Bind(R.id.seven_day_layout)
    LinearLayout sevenDayLayout;
    @Bind(R.id.alone_tv)
    TextView aloneTv;
    @Bind(R.id.task_all_layout)
    LinearLayout taskAllLayout;
    @Bind(R.id.all_tv)
    TextView allTv;
    @Bind(R.id.my_task_layout)
    LinearLayout myTaskLayout;
    @Bind(R.id.give_me_tv)
    TextView giveMeTv;
    @Bind(R.id.my_creat_layout)
    LinearLayout creatLayout;
    @Bind(R.id.creat_tv)
    TextView creatTv;
    @Bind(R.id.write_layout)
    LinearLayout writeLayout;
    @Bind(R.id.copy_tv)
    TextView copyTv;
    @Bind(R.id.count_task_layout)
    LinearLayout taskCountLayout;

    /**
     * 屏幕的分辨率
     */
    private int screenWidth;
    /**
     * Lower drag bound for the add button, set in initClick to the display height less 180 pixels.
     */
    private int screenHeight;

    /**
     * 触碰移动按钮时产生
     */
    private int downX;
    /**
     * Raw screen coordinates of the last ACTION_DOWN on the add button. They are kept across
     * events so that ACTION_UP can measure the total travel of the gesture.
     */
    private int downY;

    //判断是移动还是点击
    private boolean clickormove = true;

    /**
     * Category entries from the last successful count request, replaced whole on each response.
     */
    private List<TaskListData> taskList;

    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.back_iv)
    ImageView backIv;
    @Override
    protected int initLayout() {
        return R.layout.fragment_task;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        titleTv.setText("任务");
        backIv.setVisibility(View.GONE);
        initClick();
    }

    /**
     * Runs on every resume, so the counts refresh after returning from a task list or the add
     * screen. The response arrives in onSuccess.
     */
    @Override
    public void onResume() {
        super.onResume();
        RequestParams requestParams = new RequestParams();
        requestParams.put("returnType", "1");
        SendManage.postGetTask(requestParams, this);

    }

    @Override
    public void onSuccess(Object result, int actionId) {
        super.onSuccess(result, actionId);
        ListData listData = (ListData) result;
        taskList = listData.getListFB();
        for (int i = 0; i < taskList.size(); i++) {
            switch (taskList.get(i).getSname()) {
                case "今日待办":
                    todayTv.setText(taskList.get(i).getListN().toString());
                    break;
                case "最近七天":
                    aloneTv.setText(taskList.get(i).getListN().toString());
                    break;
                case "全部":
                    allTv.setText(taskList.get(i).getListN().toString());
                    break;
                case "分配给我的":
                    giveMeTv.setText(taskList.get(i).getListN().toString());
                    break;
                case "我创建的":
                    creatTv.setText(taskList.get(i).getListN().toString());
                    break;
                case "抄送我的":
                    copyTv.setText(taskList.get(i).getListN().toString());
                    break;
            }
        }
    }

    private void initClick() {
        addTaskIv.setOnClickListener(this);
        todayLayout.setOnClickListener(this);
        taskCountLayout.setOnClickListener(this);
        sevenDayLayout.setOnClickListener(this);
        taskAllLayout.setOnClickListener(this);
        myTaskLayout.setOnClickListener(this);
        creatLayout.setOnClickListener(this);
        writeLayout.setOnClickListener(this);

        // Reads the screen size here so the drag bounds are set before the touch listener
        // installed below can run.
        DisplayMetrics dm = getResources().getDisplayMetrics();//获取分辨率
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels - 180;
        moveButton();
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.add_task:
                // Relies on the flag the touch listener sets at ACTION_UP. A drag sets it false,
                // so dropping the button does not open the add screen.
                if (clickormove) {//点击添加
                    intent.setClass(getActivity(), AddTaskActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.today_task_layout:
                taskList(1);
                break;
            case R.id.seven_day_layout:
                taskList(2);
                break;
            case R.id.task_all_layout:
                taskList(3);
                break;
            case R.id.my_task_layout:
                taskList(4);
                break;
            case R.id.my_creat_layout:
                taskList(5);
                break;
            case R.id.write_layout:
                taskList(6);
                break;
            case R.id.count_task_layout:
                intent.setClass(getActivity(), CountTaskActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Passes the category as an int extra named state: 1 today, 2 last seven days, 3 all, 4
     * assigned to me, 5 created by me, 6 the write_layout row.
     */
    void taskList(int state) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), TaskListActivity.class);
        intent.putExtra("state", state);
        startActivity(intent);
    }


    /**
     * 移动按钮
     */
    void moveButton() {
        addTaskIv.setOnTouchListener(new View.OnTouchListener() {
            int lastX, lastY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastX = (int) event.getRawX();//获取触碰点的X坐标
                        lastY = (int) event.getRawY();//获取触碰点的Y坐标

                        downX = lastX;
                        downY = lastY;

                        break;

                    case MotionEvent.ACTION_MOVE:
                        //移动的距离
                        final int dX = (int) event.getRawX() - lastX;
                        final int dY = (int) event.getRawY() - lastY;

                        // The new edges are the current edges shifted by how far the finger moved
                        // since the previous event. The button therefore follows the finger by
                        // deltas instead of jumping to the touch point.
                        int left = v.getLeft() + dX;
                        int top = v.getTop() + dY;
                        int right = v.getRight() + dX;
                        int bottom = v.getBottom() + dY;

                        // Each clamp moves the opposite edge with it to keep the size. For
                        // example, width 100 and left -20 gives left 0, right 100. The right and
                        // bottom checks run after the left and top checks, so if the button is
                        // larger than the bounds, the right or bottom edge wins.
                        if (left < 0) {//超出左边
                            left = 0;
                            right = left + v.getWidth();
                        }

                        if (right > screenWidth) {//超出右边
                            right = screenWidth;
                            left = right - v.getWidth();
                        }

                        if (top < 0) {//超出顶部
                            top = 0;
                            bottom = top + v.getHeight();
                        }

                        if (bottom > screenHeight) {//超出底部
                            bottom = screenHeight;
                            top = bottom - v.getHeight();
                        }
                        // Positions the view directly with layout instead of changing its layout
                        // parameters.
                        v.layout(left, top, right, bottom);

                        //再次初始化触碰点坐标
                        lastX = (int) event.getRawX();
                        lastY = (int) event.getRawY();
                        break;

                    case MotionEvent.ACTION_UP:
                        //判断每次触碰的差值点
                        final int dx = (int) (event.getRawX() - downX);
                        final int dy = (int) (event.getRawY() - downY);

                        // Travel of 5 pixels or less on both axes counts as a tap. Down at
                        // (200,300) and up at (204,297) gives dx 4 and dy -3, so a tap. Up at
                        // (210,300) gives dx 10, which is a drag and must not open the add screen.
                        if (Math.abs(dx) <= 5 && Math.abs(dy) <= 5) {
                            clickormove = true;
                        } else {
                            clickormove = false;
                        }
                        break;
                }
                // Returning false lets the view's own touch handling continue, so it still
                // delivers the click after ACTION_UP. By then clickormove has already been set for
                // this gesture.
                return false;
            }
        });
    }

}
