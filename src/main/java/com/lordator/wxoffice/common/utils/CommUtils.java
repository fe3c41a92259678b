/*
 * Static helpers shared by screens: adding picked people to adapters, creating and storing images,
 * shape backgrounds and colors, keyboard control, pickers, opening local files in other apps, date
 * formatting and a few environment checks. The pickers write their choice to a TextView and also
 * post it over EventBus, under "trainType" or "reportListRequest". File choosing returns through
 * onActivityResult with REQUESTCODE_FROM_ACTIVITY. No helper keeps state apart from the constant
 * color table.
 */
package com.lordator.wxoffice.common.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lordator.wxoffice.R;
import com.lordator.wxoffice.ui.activity.FileChooseActivity;
import com.lordator.wxoffice.common.AppContext;
import com.lordator.wxoffice.common.timepicker.TimePickerView;
import com.lordator.wxoffice.entity.FifthData;
import com.lordator.wxoffice.ui.adapter.FifthAdapter;
import com.lordator.wxoffice.ui.adapter.FifthPeopleAdapter;

import org.simple.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 公共工具方法
 */
public class CommUtils {

    /** 选择文件的请求码，结果 extra "paths"（ArrayList<String>） */
    public static final int REQUESTCODE_FROM_ACTIVITY = 500;

    /** 工作计划的10种颜色 */
    private static final String[] PLAN_COLORS = {"#f5a623", "#057dff", "#37bafc", "#4cd964", "#fa435e",
            "#9b59b6", "#ff7e00", "#1abc9c", "#e84393", "#0072b5"};

    // ---------------- 人员 ----------------

    /** 把选中的人员追加到列表（已有的跳过），末尾加“添加人员”项 */
    public static void addMan(List<FifthData> list, FifthAdapter adapter) {
        // Both adapter types share one implementation; only the parameter type differs.
        addPeople(list, adapter);
    }

    public static void addManPeople(List<FifthData> list, FifthPeopleAdapter adapter) {
        addPeople(list, adapter);
    }

    private static void addPeople(List<FifthData> list, BaseQuickAdapter<FifthData, ?> adapter) {
        for (FifthData man : list) {
            boolean exists = false;
            // Compares against the adapter data, which already includes people added earlier in
            // this loop, so duplicates inside list are also dropped. A person whose id resolves to
            // null is never matched and is always added.
            for (FifthData item : adapter.getData()) {
                if (userId(man) != null && userId(man).equals(userId(item))) {
                    exists = true;
                }
            }
            if (!exists) {
                adapter.addData(man);
            }
        }
        // Each call appends one more such item after the people; an earlier one is not removed
        // here.
        FifthData add = new FifthData();
        add.setUserName("name");
        adapter.addData(add);
    }

    private static String userId(FifthData data) {
        // userId is preferred, and participantUserId is used only when userId is blank, so items
        // from both sources compare on one key.
        return StringUtils.isNotBlank(data.getUserId()) ? data.getUserId() : data.getParticipantUserId();
    }

    // ---------------- 图片 ----------------

    /** 压缩为 jpg 文件 */
    public static File compressImage(Bitmap bitmap) {
        // Written to the app cache directory at JPEG quality 80, under a name built from the
        // current milliseconds.
        File file = new File(AppContext.getInstance().getContext().getCacheDir(),
                "IMG_" + System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    /** 生成二维码并显示 */
    public static Bitmap createQR(Activity activity, String content, ImageView imageView) {
        // 200 dp in pixels, e.g. 400 px at density 2, which gives a 160000-entry pixel array.
        int size = dip2px(activity, 200);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size);
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    // Fills row by row: set modules are black, all others white.
                    pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
            imageView.setImageBitmap(bitmap);
            return bitmap;
        } catch (WriterException e) {
            // On an encoding failure the ImageView is left unchanged and null is returned.
            return null;
        }
    }

    /** 本地图片 */
    public static Bitmap getBitmap(String path) {
        // Full-size decode; returns null when the file is missing or cannot be decoded.
        return BitmapFactory.decodeFile(path);
    }

    /** 保存到系统相册 */
    public static void saveImageToGallery(Context context, Bitmap bitmap, String name) {
        // Inserts through MediaStore with no description; the returned URI is discarded.
        MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, name, null);
    }

    /** 三张图片循环显示 */
    public static void loopPicture(int index, ImageView imageView, int first, int second, int third) {
        // Any index other than 0 or 1, including a negative one, shows the third image.
        if (index == 0) {
            imageView.setImageResource(first);
        } else if (index == 1) {
            imageView.setImageResource(second);
        } else {
            imageView.setImageResource(third);
        }
    }

    /** 文件类型图标：1 图片，2/3 音视频，9 其他，其余为文档 */
    public static int getPic(int fileType) {
        switch (fileType) {
            case 1:
                return R.mipmap.ic_placeholder;
            case 2:
            case 3:
                return R.mipmap.ic_file_media;
            case 9:
                return R.mipmap.ic_file_other;
            default:
                return R.mipmap.ic_file_doc;
        }
    }

    // ---------------- 形状/颜色 ----------------

    private static void setShape(TextView textView, int shape, int color) {
        // A new drawable per call, so views never share one mutable background.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(shape);
        drawable.setColor(color);
        // Only rectangles get 4 dp rounded corners; ovals get no radius.
        if (shape == GradientDrawable.RECTANGLE) {
            drawable.setCornerRadius(dip2px(textView.getContext(), 4));
        }
        textView.setBackground(drawable);
    }

    /** 圆形头像背景 */
    public static void setColorOval(TextView textView, int color) {
        setShape(textView, GradientDrawable.OVAL, color);
    }

    public static void setOval(TextView textView) {
        setColorOval(textView, ContextCompat.getColor(textView.getContext(), R.color.main_color));
    }

    public static void setShapeColor(TextView textView) {
        setShape(textView, GradientDrawable.RECTANGLE, ContextCompat.getColor(textView.getContext(), R.color.main_color));
    }

    /** 工作计划标题颜色，index 0-9 */
    public static void setWorkPlanColor(Context context, TextView textView, int index) {
        // The index wraps modulo the table length, e.g. 12 picks index 2, the third color.
        textView.setTextColor(Color.parseColor(PLAN_COLORS[index % PLAN_COLORS.length]));
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 3 dp at density 1.5 is 4.5,
        // which becomes 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    // ---------------- 键盘 ----------------

    public static void hideSoftKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // Without a focused view there is no window token, so nothing is done.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** 界面显示后弹出键盘 */
    public static void showSoftKeyboard(final TextView view) {
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        // Waiting 300 ms lets focus settle before the input method is asked to open.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(view, 0);
            }
        }, 300);
    }

    // ---------------- 选择器 ----------------

    /** 列表选择，选中项写入 textView 并发出 EventBus "trainType" */
    public static void dataPicker(Activity activity, List<String> list, final TextView textView) {
        // A null list shows an empty dialog. which indexes this same array, so the tapped text is
        // both shown and posted.
        final String[] items = list == null ? new String[0] : list.toArray(new String[0]);
        new AlertDialog.Builder(activity)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        textView.setText(items[which]);
                        EventBus.getDefault().post(items[which], "trainType");
                    }
                })
                .show();
    }

    /**
     * 日期选择（ALL 再选时间），按 format 写入 textView 并发出 EventBus "reportListRequest"
     */
    public static void setDate(final Activity activity, final TimePickerView.Type type, final String format, final TextView textView) {
        // One Calendar per dialog, starting at now. The date callback sets year, month and day on
        // it, so for non-ALL types the current time of day stays in the value. The picker's
        // 0-based month matches Calendar.
        final Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                calendar.set(year, month, dayOfMonth);
                // Only ALL chains a 24-hour time dialog preset to the current time. Other types go
                // straight to formatting, so which fields appear in the text depends on format
                // alone.
                if (type == TimePickerView.Type.ALL) {
                    new TimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {
                        @Override
                        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                            calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                            calendar.set(Calendar.MINUTE, minute);
                            dateChosen(calendar, format, textView);
                        }
                    }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
                } else {
                    dateChosen(calendar, format, textView);
                }
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    private static void dateChosen(Calendar calendar, String format, TextView textView) {
        // Formats in the default locale, as stringToDate parses, so the text can be read back with
        // the same pattern.
        String text = dateToStr(format, calendar.getTime());
        textView.setText(text);
        EventBus.getDefault().post(text, "reportListRequest");
    }

    /** 文件选择，结果（"paths"）见 REQUESTCODE_FROM_ACTIVITY */
    public static void openChooseFile(Activity activity) {
        activity.startActivityForResult(new Intent(activity, FileChooseActivity.class), REQUESTCODE_FROM_ACTIVITY);
    }

    // ---------------- 文件 ----------------

    private static Intent fileIntent(String path, String ext) {
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase());
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK allows starting from a non-activity context; the read grant covers the data
        // URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(Uri.fromFile(new File(path)), type != null ? type : "*/*");
        return intent;
    }

    /** 打开本地文件的 Intent */
    public static Intent getFileIntent(String path) {
        // The extension is the text after the last dot, e.g. "docs/report.PDF" gives "PDF"; with
        // no dot the whole path is used.
        return fileIntent(path, path.substring(path.lastIndexOf(".") + 1));
    }

    /** 用其他应用打开本地文件；没有能打开它的应用时提示，并返回 false */
    public static boolean openFile(Activity activity, String ext, String path) {
        try {
            // Only ActivityNotFoundException is caught; other exceptions from startActivity reach
            // the caller.
            activity.startActivity(fileIntent(path, ext));
            return true;
        } catch (ActivityNotFoundException e) {
            ViewUtils.showShortToast("没有可以打开该文件的应用");
            return false;
        }
    }

    /** 同上，类型取自文件扩展名（同 getFileIntent） */
    public static boolean openFile(Activity activity, String path) {
        return openFile(activity, path.substring(path.lastIndexOf(".") + 1), path);
    }

    // ---------------- 日期 ----------------

    public static String dateToStr(String format, Date date) {
        // A new SimpleDateFormat per call, because one shared instance is not thread-safe.
        return new SimpleDateFormat(format, Locale.getDefault()).format(date);
    }

    /** 解析失败返回 null */
    public static Date stringToDate(String format, String str) {
        try {
            // Input is trimmed first. Parsing ignores text after the pattern, so trailing seconds
            // do not cause null.
            return new SimpleDateFormat(format, Locale.getDefault()).parse(str.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    public static String getNowDate(String format) {
        return dateToStr(format, new Date());
    }

    public static long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }

    public static String getMillisSecsDate(long millis, String format) {
        return dateToStr(format, new Date(millis));
    }

    /** 显示用：MM月dd日 HH:mm */
    public static String getFormatTime(long millis) {
        return dateToStr("MM月dd日 HH:mm", new Date(millis));
    }

    /** yyyy-MM-dd HH:mm:ss → MM-dd HH:mm，无法解析时原样返回 */
    public static String formatStrTimeTwo(String time) {
        if (time == null) {
            return null;
        }
        // Slashes become dashes and parsing stops at minutes, so both "yyyy/MM/dd HH:mm:ss" and
        // "yyyy-MM-dd HH:mm" inputs work; seconds are dropped.
        Date date = stringToDate("yyyy-MM-dd HH:mm", time.replace('/', '-'));
        return date == null ? time : dateToStr("MM-dd HH:mm", date);
    }

    /** 日期所在的周（周一到周日）：yyyy/MM/dd~yyyy/MM/dd */
    public static String getWeek(String date) {
        // An unparsable date leaves the calendar at now, so the current week is returned.
        Calendar calendar = Calendar.getInstance();
        Date d = stringToDate("yyyy/MM/dd", date);
        if (d != null) {
            calendar.setTime(d);
        }
        // 周日为 1、周一为 2：退回到本周一
        calendar.add(Calendar.DAY_OF_MONTH, -((calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7));
        // For example, Sunday goes back (1+5)%7 = 6 days, Wednesday (4+5)%7 = 2 days, and Monday 0
        // days.
        String start = dateToStr("yyyy/MM/dd", calendar.getTime());
        // Six days after Monday is Sunday, the end of the range.
        calendar.add(Calendar.DAY_OF_MONTH, 6);
        return start + "~" + dateToStr("yyyy/MM/dd", calendar.getTime());
    }

    // ---------------- 其他 ----------------

    public static boolean isEmail(String email) {
        return email != null && email.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // False when there is no active network or it is not yet connected.
        return info != null && info.isConnected();
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            // A lookup with flags 0 only confirms presence; NameNotFoundException means the
            // package is not installed.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isWeixinAvilible(Context context) {
        return isInstalled(context, "com.tencent.mm");
    }

    public static boolean isQQClientAvailable(Context context) {
        return isInstalled(context, "com.tencent.mobileqq");
    }
}
