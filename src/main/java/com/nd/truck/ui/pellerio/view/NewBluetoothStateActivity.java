/*
 * Runs a Bluetooth LE screen. It scans for devices that advertise one service UUID, lets the user
 * pick one, checks a password against it, and then toggles two alarm settings on the connected
 * device. initView builds the picker dialog, binds BluetoothLeService and calls checkBluetooth,
 * which goes through a feature check, an enable request and the location permission before
 * startScan. Scan results reach the static devicesAdapter through WeakScanCallback; picking a row
 * either sends a saved password or opens the password card. Link events arrive as broadcasts in
 * gattReceiver, and each device reply goes to handleData, which reads its prefix to report
 * password and rename results or to refresh the alarm views.
 */
package com.nd.truck.ui.pellerio.view;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.nd.commonlibrary.utils.EmptyUtils;
import com.nd.commonlibrary.utils.KeyBoardHelper;
import com.nd.commonlibrary.utils.ToastUtils;
import com.nd.truck.R;
import com.nd.truck.base.BaseActivity;
import com.nd.truck.ui.pellerio.view.adapter.BluetoothDevicesAdapter;

import app.base.BasePresenter2;
import app.base.BaseView;
import app.dialog.CodeVerifyDialog;
import app.storage.local.util.prefs.SharedPrefs;
import app.popup.core.PopupDialog;
import app.popup.core.PopupBuilder;
import app.popup.core.PopupLayout;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

public class NewBluetoothStateActivity extends BaseActivity implements View.OnClickListener {


    public static final String TAG = NewBluetoothStateActivity.class.getSimpleName();

    //UUID
    public static String serviceUuid = "0000ffe0-0000-1000-8000-00805f9b34fb";
    /**
     * Static so that the static nested WeakScanCallback can reach the picker and its list
     * directly; onDestroy sets both to null.
     */
    public static PopupDialog dialog;
    public static BluetoothDevicesAdapter devicesAdapter;
    @BindView(R.id.bluetooth_home)
    public LinearLayout bluetoothHome;
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.rl_modify_name)
    public RelativeLayout rlModifyName;
    @BindView(R.id.rl_modify_pwd)
    public RelativeLayout rlModifyPwd;
    @BindView(R.id.iv_alarm1)
    public ImageView ivAlarm1;
    @BindView(R.id.iv_alarm2)
    public ImageView ivAlarm2;
    @BindView(R.id.tv_modify_name)
    public TextView tvModifyName;
    @BindView(R.id.tv_alarm1)
    public TextView tvAlarm1;
    @BindView(R.id.tv_alarm2)
    public TextView tvAlarm2;
    public BluetoothAdapter bluetoothAdapter;
    /**
     * True from startLeScan until the matching stopLeScan; each stop path below checks it before
     * stopping and clears it afterwards.
     */
    public boolean scanning;
    public View dismissViewTop;
    public View dismissViewBottom;
    public CardView cardTop;
    public CardView cardBottom;
    public TextView confirmButton;
    public TextView stateText;
    public TextView deviceLabel;
    public EditText pwdInput;
    /**
     * Set from the binder in serviceConnection and cleared on disconnect or in onDestroy, so uses
     * below either test it for null or depend on connected being true.
     */
    public BluetoothLeService bluetoothService;

    /**
     * Runs connectTask, the once-a-second connection retry started in verifyPassword; cancelled
     * when device data first arrives with the picker open, and in onDestroy.
     */
    public Timer scanTimer;
    public Timer pwdTimer;
    public TimerTask pwdTask;
    public PopupBuilder dialogBuilder;
    public PopupDialog confirmDialog;
    /**
     * Handler's no-argument constructor binds to the looper of the constructing thread, so
     * runnables posted here run on the main thread, including those posted from Timer threads.
     */
    public WeakHandler handler = new WeakHandler(context);
    /**
     * Posted 1 second after a failed verification; it brings back the device list card and refills
     * the password input from storage.
     */
    public Runnable showPwdRunnable = () -> showPwdView(false);

    public Runnable finishRunnable = new Runnable() {
        @Override
        public void run() {
            // The screen closes only when there is no connected service. This is posted 1500 ms
            // after the picker is dismissed.
            if (bluetoothService != null && bluetoothService.isConnected()) {

            } else {

                finish();
            }
        }
    };

    /**
     * Posted 10 seconds after each scan start by scanLeDevice(true); it shows the empty-state text
     * only when no device was added, then clears the loading indicator.
     */
    public Runnable stopScanRunnable = new Runnable() {
        @Override
        public void run() {
            scanning = false;
            bluetoothAdapter.stopLeScan(scanCallback);
            Log.d(TAG, "搜索完成");
            int visibility = devicesAdapter.getBluetoothBeans().isEmpty() ? View.VISIBLE : View.GONE;
            stateText.setVisibility(visibility);
            hideLoadings();
            ToastUtils.showShort("搜索完成");
        }
    };
    /**
     * Posted to the main thread once a second by connectTask; it does nothing once the GATT
     * connected broadcast has set connected or while no service is bound.
     */
    public Runnable connectRunnable = new Runnable() {
        @Override
        public void run() {
            if (bluetoothService != null && !connected) {
                final boolean result = bluetoothService.connect(deviceAddress);
                Log.d(TAG, "Connect request result=" + result);
            }
        }
    };


    /**
     * The four actions match the branches of gattReceiver one for one; onResume registers the
     * receiver with this filter.
     */
    public static IntentFilter createGattFilter() {
        final IntentFilter filter = new IntentFilter();
        filter.addAction("com.example.bluetooth.le.ACTION_GATT_CONNECTED");
        filter.addAction("com.example.bluetooth.le.ACTION_GATT_DISCONNECTED");
        filter.addAction("com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED");
        filter.addAction("com.example.bluetooth.le.ACTION_DATA_AVAILABLE");
        return filter;
    }

    /**
     * Posted with no delay on each back press, so the counter returns to 0 when the main queue
     * reaches it.
     */
    public Runnable resetBackRunnable = new Runnable() {
        @Override
        public void run() {
            backPressCount = 0;
        }
    };

    /**
     * -1 means no row is chosen; gattReceiver and updateIndexState skip row updates while it is
     * negative.
     */
    public int deviceIndex = -1;
    public String deviceAddress;
    /**
     * Password waiting for the link; verifyPassword sets it and the data branch below sends it and
     * clears it when the device first reports data.
     */
    public String pendingPwd = null;
    public String deviceName;
    /**
     * Chooses the toasts handleData shows for a 51 reply: true for a login check, false after a
     * password change returned under request 202.
     */
    public boolean verifyMode = true;
    /**
     * Delivered on the main thread; it keeps connected in step with the GATT link, which every
     * command path below checks before writing.
     */
    public final BroadcastReceiver gattReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            Log.e(">>>", "action--" + action);
            if ("com.example.bluetooth.le.ACTION_GATT_CONNECTED".equals(action)) {
                connected = true;
                if (deviceIndex > -1) {
                    updateIndexState(deviceIndex, "连接中...");
                }
            } else if ("com.example.bluetooth.le.ACTION_GATT_DISCONNECTED".equals(action)) {
                connected = false;
            } else if ("com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED".equals(action)) {

                //服务发现后检查服务并写入指令
                if (bluetoothService != null && bluetoothService.getSupportedGattServices() != null) {
                    checkGattServices(bluetoothService.getSupportedGattServices());
                }
            } else if ("com.example.bluetooth.le.ACTION_DATA_AVAILABLE".equals(action)) {
                //蓝牙数据可用
                if (deviceIndex > -1) {
                    // The first data while the picker is still open marks the end of connecting:
                    // retries and scanning stop, any waiting password is written and the 10 second
                    // reply deadline starts.
                    if (dialog.isShowing()) {
                        updateIndexState(deviceIndex, "连接成功，验证密码中");
                        Log.i(TAG, "onReceive: 连接成功");
                        if (scanTimer != null) {
                            scanTimer.cancel();
                        }
                        if (connectTask != null) {
                            connectTask.cancel();
                        }
                        scanLeDevice(false);
                        if (!TextUtils.isEmpty(pendingPwd)) {
                            // Sent only while a password is waiting, so later packets that arrive
                            // with the picker still open do not resend it.
                            bluetoothService.setDevicePassword(pendingPwd, pendingPwd);
                            Log.i(TAG, "开始验证密码中 " + pendingPwd);
                            pendingPwd = null;
                            startPwdTimer();
                        }
                    }
                    // Every data packet goes to handleData while a row is chosen, including those
                    // that arrive after the picker has closed.
                    handleData(intent.getStringExtra("com.example.bluetooth.le.EXTRA_DATA"));
                }
            }
        }
    };


    /**
     * Runs after service discovery. collectServiceInfo reads the list first; only when it returns
     * 4 or more and the link is up does this enable notification and write f6, pausing the calling
     * thread 100 ms between the two.
     */
    public final void checkGattServices(List<BluetoothGattService> gattServices) {
        if (gattServices == null) return;

        if (gattServices.size() > 0) {
            final int sdk = bluetoothService.collectServiceInfo(gattServices);
            if (sdk >= 4) {
                if (connected) {
                    bluetoothService.setNotification(true, 7);
                    try {
                        Thread.currentThread().sleep(100);
                    } catch (InterruptedException e1) {
                        e1.printStackTrace();
                    }
                    bluetoothService.writeCommand("f6");
                }
            }
        }
    }

    public final ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // The binder is cast to BluetoothLeService.LocalBinder, so the service must run in
            // this process.
            bluetoothService = ((BluetoothLeService.LocalBinder) iBinder).getService();

            // A failed initialize closes the screen. The connect call uses deviceAddress, which
            // stays null until a row is chosen; onResume and connectRunnable repeat the same call
            // later.
            if (!bluetoothService.initialize()) {
                finish();
            }
            bluetoothService.connect(deviceAddress);

        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            bluetoothService = null;

        }
    };
    /**
     * Holds the activity only through a weak reference; onDestroy stops the scan with this
     * callback and then drops it.
     */
    public BluetoothAdapter.LeScanCallback scanCallback = new WeakScanCallback(this);
    public TimerTask connectTask;
    public boolean connected = false;
    public View.OnClickListener finishClick = view -> finish();

    /**
     * Empties the password stored under the current device label, so picking that device again
     * asks for it; handleData calls this after a failed verification.
     */
    public void savePwd() {
        //清空已保存的密码
        SharedPrefs.getInstance(deviceLabel.getText().toString()).putString("bluetoothPwd", "");
    }

    /**
     * The show call is posted so it runs on a later main-thread turn, and it is skipped if the
     * activity is finishing or the picker is already up.
     */
    public final void startScan() {
        scanLeDevice(true);
        bluetoothHome.post(() -> {
            if (!isFinishing() && !dialog.isShowing()) {
                dialog.show();
            }
        });
    }

    /**
     * Builds the picker popup once, with a device list card and a password card. Dismissing it for
     * any reason posts finishRunnable 1.5 seconds later, which closes the screen unless a device
     * is connected.
     */
    public final void initDialog() {
        PopupBuilder builder = PopupDialog.newBuilder(context);
        builder.setContent(new PopupLayout(R.layout.dialog_simple_layout));
        builder.setBackgroundColorRes(R.color.bb000000);
        builder.setMargin(0, 0, 0, 0);
        builder.setGravity(Gravity.CENTER);
        builder.setCancelable(true);
        builder.setOnDismissCallback(d -> handler.postDelayed(finishRunnable, 1500));
        dialogBuilder = builder;
        dialog = builder.create();
        View dialogView = dialog.getContentView();
        CardView card = dialogView.findViewById(R.id.card);
        cardTop = card;
        dismissViewTop = dialogView.findViewById(R.id.view_dismiss_top);
        dismissViewBottom = dialogView.findViewById(R.id.view_dismiss_bottom);
        TextView firstView = dialogView.findViewById(R.id.firstView);
        TextView secondView = dialogView.findViewById(R.id.bt_scan);
        stateText = dialogView.findViewById(R.id.tv_state);
        cardBottom = dialogView.findViewById(R.id.card_pwd);
        confirmButton = dialogView.findViewById(R.id.confirm);
        deviceLabel = dialogView.findViewById(R.id.device_name);
        pwdInput = dialogView.findViewById(R.id.pwd_input);
        RecyclerView recyclerView = dialogView.findViewById(R.id.list_version);
        devicesAdapter = new BluetoothDevicesAdapter(context);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(devicesAdapter);
        // The two outside areas and firstView all close the screen; bt_scan reruns the full check
        // chain from checkBluetooth.
        dismissViewTop.setOnClickListener(finishClick);
        dismissViewBottom.setOnClickListener(finishClick);
        firstView.setOnClickListener(finishClick);
        secondView.setOnClickListener(view -> {
            checkBluetooth();
        });

        // An empty input is rejected with a toast. Otherwise the password is stored under the
        // label text before it is checked, so a later pick of the same device skips the prompt; a
        // failed check clears it again through savePwd.
        confirmButton.setOnClickListener(view -> {
            String pwd = pwdInput.getText().toString();
            if (TextUtils.isEmpty(pwd)) {
                Toast.makeText(context, "请输入合法密码", Toast.LENGTH_SHORT).show();
                return;
            }
            SharedPrefs.getInstance(deviceLabel.getText().toString()).putString("bluetoothPwd", pwdInput.getText().toString());
            showPwdView(true);
            KeyBoardHelper.hideSoftInput(NewBluetoothStateActivity.this);
            verifyPassword(pwd);
        });
        // The label is "设备" plus the device name, or plus the address when the name is empty. That
        // label also names the SharedPrefs store, so a device named X1 keeps its password under
        // "设备X1". With a stored password the device connects at once; otherwise the password card
        // opens.
        devicesAdapter.setListener((index, bean) -> {
            String name = bean.getName();
            name = "设备" + (TextUtils.isEmpty(name) ? bean.getAddress() : name);
            deviceLabel.setText(name);
            String str = SharedPrefs.getInstance(deviceLabel.getText().toString()).getString("bluetoothPwd");
            if (EmptyUtils.isNotEmpty(str)) {
                showPwdView(true);
                KeyBoardHelper.hideSoftInput(NewBluetoothStateActivity.this);
                connectToDevice(str, index, bean.getName(), bean.getAddress());
            } else {
                showPwdView(false);
                onDeviceSelected(index, bean.getName(), bean.getAddress());
            }
        });
        dialog.show();
    }

    /**
     * Each failed check closes the screen. If Bluetooth is off, the system enable request starts
     * with code 200 and is answered in onActivityResult; if it is on, the flow moves on to the
     * location permission.
     */
    public final void checkBluetooth() {
        //检查当前手机是否支持ble蓝牙
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            Toast.makeText(context, "该手机没有蓝牙", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        //初始化蓝牙适配器
        final BluetoothManager bluetoothManager =
                (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        bluetoothAdapter = bluetoothManager.getAdapter();
        if (bluetoothAdapter == null) {
            Toast.makeText(context, "蓝牙不支持", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        //检测蓝牙是否开启，没有开启申请打开
        if (!bluetoothAdapter.isEnabled()) {
            final Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(intent, 200);
        } else {
            requestLocationPermission();
        }
    }

    /**
     * Starts the 10 second deadline for a password reply. If it runs out with the picker open, the
     * task passes "5100" to handleData: it starts with 51 but lacks 5101, so the failure path
     * runs. Timer.schedule throws IllegalStateException for a task already scheduled or a
     * cancelled timer; the catch only logs it.
     */
    public final void startPwdTimer() {
        if (pwdTimer == null) {
            pwdTimer = new Timer();
        }
        if (pwdTask == null) {
            pwdTask = new TimerTask() {
                @Override
                public void run() {
                    // 超时未收到验证结果，按验证失败处理
                    if (dialog.isShowing()) {
                        handleData("5100");
                    }
                }
            };
        }
        try {
            pwdTimer.schedule(pwdTask, 10000);
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Both fields are nulled after cancelling, because a cancelled Timer or TimerTask cannot be
     * scheduled again; startPwdTimer then builds new ones. handleData calls this for any 51 reply.
     */
    public final void cancelPwdTimer() {
        if (pwdTimer != null) {
            pwdTimer.cancel();
            pwdTimer = null;
        }
        if (pwdTask != null) {
            pwdTask.cancel();
            pwdTask = null;
        }
    }

    /**
     * Request code 1 is answered in onRequestPermissionsResult; when the permission is already
     * held, scanning starts at once.
     */
    public final void requestLocationPermission() {
        if (ContextCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        } else {
            startScan();
        }
    }

    /**
     * Ignores an empty state, a negative index or an index past the end of the list; any exception
     * from the adapter is logged and swallowed.
     */
    public final void updateIndexState(int index, String state) {
        try {
            if (TextUtils.isEmpty(state) || index < 0) {
                Log.i(">>>", "updateIndexState: currect index is " + index + ",state is null");
                return;
            }
            if (index < devicesAdapter.getBluetoothBeans().size()) {
                devicesAdapter.getBluetoothBeans().get(index).setState(state);
                devicesAdapter.notifyItemChanged(index);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records the chosen device and stops scanning. No connection starts until the password is
     * confirmed and verifyPassword runs.
     */
    public final void onDeviceSelected(int index, String name, String address) {
        KeyBoardHelper.hideSoftInput(NewBluetoothStateActivity.this);
        deviceAddress = address;
        deviceName = name;
        deviceIndex = index;
        if (scanning) {
            bluetoothAdapter.stopLeScan(scanCallback);
            scanning = false;
        }

    }

    /**
     * Same bookkeeping as onDeviceSelected, but it goes straight on to verifyPassword with the
     * saved password.
     */
    public final void connectToDevice(String pwd, int index, String name, String address) {

        deviceIndex = index;
        deviceAddress = address;
        deviceName = name;
        if (scanning) {
            bluetoothAdapter.stopLeScan(scanCallback);
            scanning = false;
        }

        verifyPassword(pwd);

    }

    @Override
    public BasePresenter2<BaseView> createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_blue_tooth;
    }


    /**
     * With true, any pending stop is cancelled and a new one is posted 10 seconds out, so only one
     * deadline is active, and only devices that advertise serviceUuid are reported. With false,
     * the scan stops only if one is running, so repeated calls from onPause do nothing.
     */
    public final void scanLeDevice(boolean b) {

        Log.i(TAG, "start scanLe Device " + b);
        if (b) {
            handler.removeCallbacks(stopScanRunnable);
            handler.postDelayed(stopScanRunnable, 10 * 1000);
            showLoadings("正在搜索...");
            bluetoothAdapter.startLeScan(new UUID[]{UUID.fromString(serviceUuid)}, scanCallback);
            scanning = true;
        } else {
            if (scanning) {
                scanning = false;
                bluetoothAdapter.stopLeScan(scanCallback);
            }
        }
    }

    /**
     * true hides the device list card and shows the password card. false refills the input from
     * storage for the current label, or clears it and sets a hint, then shows the list card again.
     */
    public final void showPwdView(boolean v) {

        if (v) {
            cardTop.setVisibility(View.GONE);
            cardBottom.setVisibility(View.VISIBLE);

        } else {//默认
            String str = SharedPrefs.getInstance(deviceLabel.getText().toString()).getString("bluetoothPwd");
            if (EmptyUtils.isEmpty(str)) {
                pwdInput.setText("");
                pwdInput.setHint("请输入密码");
            } else {
                pwdInput.setText(str);
            }
            cardBottom.setVisibility(View.GONE);
            cardTop.setVisibility(View.VISIBLE);
            confirmButton.setFocusable(true);

        }
    }

    @Override
    public void initView() {
        super.initView();
        // A separate popup from the picker, reused by onRequestPermissionsResult for its
        // permission prompts.
        confirmDialog = new PopupDialog(context);
        confirmDialog.init();
        initDialog();
        ivBack.setOnClickListener(this);
        rlModifyName.setOnClickListener(this);
        rlModifyPwd.setOnClickListener(this);
        // alarm1On and alarm2On change only when a 10-character status reply reaches handleData,
        // not here. With alarm 1 on, f100 is written, followed by f6 and f200 if alarm 2's icon is
        // selected; otherwise f101 is written. Every path ends with a 100 ms pause and f6.
        ivAlarm1.setOnClickListener(v -> {
            if (!connected) {
                Toast.makeText(this, "设备未连接，请打开蓝牙连接设备", Toast.LENGTH_SHORT).show();
                return;
            }
            if (alarm1On) {
                bluetoothService.writeCommand("f100");
                if (ivAlarm2.isSelected()) {
                    SystemClock.sleep(100);
                    bluetoothService.writeCommand("f6");
                    SystemClock.sleep(100);
                    bluetoothService.writeCommand("f200");
                }
            } else {
                bluetoothService.writeCommand("f101");
            }
            SystemClock.sleep(100);
            bluetoothService.writeCommand("f6");
        });
        ivAlarm2.setOnClickListener(v -> {
            if (!connected) {
                Toast.makeText(this, "设备未连接，请打开蓝牙连接设备", Toast.LENGTH_SHORT).show();
                return;
            }
            // Alarm 2 can be changed only while alarm 1 is on; otherwise the tap is ignored.
            if (!alarm1On) {
                return;
            }
            if (alarm2On) {
                bluetoothService.writeCommand("f200");
            } else {
                bluetoothService.writeCommand("f201");
            }
            SystemClock.sleep(100);
            bluetoothService.writeCommand("f6");
        });

        // BIND_AUTO_CREATE creates the service if needed, and onServiceConnected then connects;
        // checkBluetooth starts the scan chain in parallel.
        Intent gattServiceIntent = new Intent(context, BluetoothLeService.class);
        bindService(gattServiceIntent, serviceConnection, BIND_AUTO_CREATE);
        checkBluetooth();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i(TAG, "onActivityResult: " + requestCode + " resultCode=" + resultCode);
        // For request 200, RESULT_CANCELED (0) closes the screen and 250 on API 23 or later goes
        // to the permission step. Any other code, such as RESULT_OK (-1), reruns checkBluetooth,
        // which now finds Bluetooth enabled and goes on to the permission.
        switch (requestCode) {
            case 200:
                if (resultCode == 0) {
                    //未允许
                    finish();
                } else if (resultCode == 250) {
                    if (Build.VERSION.SDK_INT > 22) {
                        requestLocationPermission();
                    }
                } else {
                    checkBluetooth();
                }
                break;
            // The new name is written only while the service reports a connection; deviceName and
            // the on-screen label update in the same step.
            case 201: // 更改名称
                if (resultCode == 1) { // 更改成功
                    if (data != null) {
                        Log.e(TAG, "name ->" + data.getStringExtra("bluetoothName"));
                        if (bluetoothService != null && bluetoothService.isConnected()) {
                            String name = data.getStringExtra("bluetoothName");
                            bluetoothService.setDeviceName(name);
                            SystemClock.sleep(100);
                            bluetoothService.writeCommand("f6");
                            deviceName = name;
                            tvModifyName.setText(name);
                        }

                    }
                }
                break;
            case 202: // 更改密码
                if (resultCode == 2) {
                    if (data != null) {
                        Log.e(">>>", "pwd" + data.getStringExtra("bluetoothPwd"));
                        // Setting verifyMode to false makes the next 51 reply show the change
                        // messages instead of the login messages.
                        verifyMode = false;
                        String pwd = data.getStringExtra("bluetoothPwd");
                        bluetoothService.setDevicePassword(pwd, "");
                    }
                }
                break;
            // The user may have granted the permission in settings; the recheck either scans or
            // asks again.
            case 203: //从应用设置页返回
                requestLocationPermission();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        Log.i(TAG, "onBackPressed: " + backPressCount);
        // Closes the screen only after at least two counted presses while the picker is up;
        // otherwise the count rises and the default back handling runs.
        if (dialog.isShowing() && backPressCount >= 2) {
            finish();
            scanTimer.cancel();
            connectTask.cancel();
        } else {
            backPressCount++;
            handler.post(resetBackRunnable);
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        int requestCode;
        // The name and password changes need a live link; their results come back to
        // onActivityResult under codes 201 and 202.
        switch (view.getId()) {
            case R.id.iv_bluetooth_back:
                finish();
                break;
            case R.id.rl_bluetooth_modifyName:

                if (!connected) {
                    Toast.makeText(context, "设备未连接，请打开蓝牙连接设备", Toast.LENGTH_SHORT).show();
                    return;
                }
                intent = new Intent(context, ModifyBluetoothActivity.class);
                intent.putExtra("name", deviceName);
                requestCode = 201;
                startActivityForResult(intent, requestCode);
                break;
            case R.id.rl_bluetooth_modifyPwd:

                if (!connected) {
                    Toast.makeText(context, "设备未连接，请打开蓝牙连接设备", Toast.LENGTH_SHORT).show();
                    return;
                }
                intent = new Intent(context, ModifyBluetoothActivity.class);
                intent.putExtra("pwd", "");
                requestCode = 202;
                startActivityForResult(intent, requestCode);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // The receiver is unregistered inside a try block because unregistering one that is not
        // registered throws IllegalArgumentException. Every pending runnable is removed before the
        // handler is dropped, so none of them runs after destroy.
        super.onDestroy();
        if (gattReceiver != null) {
            try {
                unregisterReceiver(gattReceiver);
            } catch (IllegalArgumentException e) {
            }
        }
        unbindService(serviceConnection);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
        if (bluetoothService != null) {
            bluetoothService.closeGatt();
            bluetoothService = null;
        }
        if (scanTimer != null) {
            scanTimer.cancel();
            scanTimer = null;
        }
        if (connectTask != null) {
            connectTask.cancel();
            connectTask = null;
        }
        cancelPwdTimer();
        if (bluetoothAdapter != null) {
            bluetoothAdapter.stopLeScan(scanCallback);
        }
        bluetoothAdapter = null;
        if (scanCallback != null) {
            scanCallback = null;
        }
        devicesAdapter = null;
        handler.removeCallbacks(showPwdRunnable);
        handler.removeCallbacks(finishRunnable);
        handler.removeCallbacks(stopScanRunnable);
        handler.removeCallbacks(connectRunnable);
        handler.removeCallbacks(resetBackRunnable);
        handler = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any running scan when the screen leaves the foreground; scanning restarts only
        // through startScan.
        scanLeDevice(false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PopupDialog dialog;
        Log.i(TAG, "onRequestPermissionsResult: " + requestCode);
        switch (requestCode) {
            case 1:
                // Only one permission is requested, so the loop runs at most once, and an empty
                // result does nothing. A grant starts the scan; a denial that still allows a
                // rationale offers to ask again; any other denial offers the app settings page
                // under code 203.
                for (int i = 0; i < permissions.length; i++) {

                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        startScan();
                        return;

                    } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                        dialog = confirmDialog;
                        dialog.reset();
                        dialog.setTitle("提示");
                        dialog.setMessage("该功能需开启蓝牙，确认开启吗？");
                        dialog.setNegativeButton("取消", view -> {
                            if (confirmDialog != null && confirmDialog.isShowing()) {
                                confirmDialog.dismiss();
                            }
                            finish();
                        });
                        dialog.setPositiveButton("确定", view -> {
                            if (confirmDialog != null && confirmDialog.isShowing()) {
                                confirmDialog.dismiss();
                            }
                            ActivityCompat.requestPermissions(NewBluetoothStateActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);

                        });
                        dialog.show();
                    } else {
                        dialog = confirmDialog;
                        dialog.reset();
                        dialog.setTitle("授权");
                        dialog.setMessage("需要允许授权才可使用？");
                        dialog.setNegativeButton("取消", view -> {
                            if (confirmDialog != null && confirmDialog.isShowing()) {
                                confirmDialog.dismiss();
                            }
                            finish();
                        });
                        dialog.setPositiveButton("去授权", view -> {
                            if (confirmDialog != null && confirmDialog.isShowing()) {
                                confirmDialog.dismiss();
                            }
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            intent.setData(uri);
                            startActivityForResult(intent, 203);
                        });
                        dialog.show();
                    }
                }

                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Unregistering first means repeated resumes never register the receiver twice; the
            // exception for one not yet registered is ignored. RECEIVER_NOT_EXPORTED limits
            // delivery to broadcasts from this app.
            unregisterReceiver(gattReceiver);
        } catch (IllegalArgumentException e) {
        }
        registerReceiver(gattReceiver, createGattFilter(), Context.RECEIVER_NOT_EXPORTED);
        // Each resume while bound asks the service to connect to the current deviceAddress again.
        if (bluetoothService != null) {
            final boolean result = bluetoothService.connect(deviceAddress);
            Log.d(TAG, "onResume()  Connect request result=" + result);
        }
    }

    /**
     * If connected, the password is written at once and pendingPwd is cleared. If not, it stays
     * pending, any earlier retry task and timer are replaced, and connection attempts run every
     * second after a 1 second delay; gattReceiver sends the password when data first arrives.
     */
    public final void verifyPassword(String pwd) {

        KeyBoardHelper.hideSoftInput(NewBluetoothStateActivity.this);
        verifyMode = true;
        pendingPwd = pwd;
        if (connected) {
            if (bluetoothService != null) {
                updateIndexState(deviceIndex, "验证密码中...");
                bluetoothService.setDevicePassword(pwd, pwd);
                pendingPwd = null;
            }
        } else {
            if (connectTask != null) {
                connectTask.cancel();
                connectTask = null;
            }
            // 未连接时每秒重试一次连接
            connectTask = new TimerTask() {
                @Override
                public void run() {
                    handler.post(connectRunnable);
                }
            };
            if (scanTimer != null) {
                scanTimer.cancel();
            }
            scanTimer = new Timer();
            scanTimer.schedule(connectTask, 1000, 1000);
            if (scanning) {
                bluetoothAdapter.stopLeScan(scanCallback);
                scanning = false;
            }
            updateIndexState(deviceIndex, "正在建立连接");

        }
    }


    /**
     * Dispatches on the reply prefix. "5101" means success and "5100" means failure for a password
     * check or change; "61" replies report an operation result; any other string of exactly 10
     * characters is a status reply, and strings of other lengths are ignored.
     */
    public final void handleData(String data) {
        if (data == null) {
            return;
        }
        Log.e(TAG, "data1  " + data);
        // 返回需要解析的数据
        if (data.startsWith("51")) {
            Log.i(TAG, "displayData: " + data.contains("5101"));
            cancelPwdTimer();
            if (data.contains("5101")) {
                // The dismissal runs on the UI thread because pwdTask can reach handleData from
                // its Timer thread. The dismiss callback then posts finishRunnable, which leaves
                // the screen open while the link is up.
                runOnUiThread(() -> {
                    ivAlarm1.setEnabled(true);
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                });
                String msg;
                if (verifyMode) {
                    msg = "密码验证成功";
                } else {
                    msg = "密码修改成功";
                }
                Log.i(TAG, "displayData: " + msg);
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            } else {
                // A failed login check returns early with no toast: the row shows the failure, the
                // saved password is cleared and the list card returns after 1 second.
                String msg;
                if (verifyMode) {
                    updateIndexState(deviceIndex, "密码验证失败,请重试");
                    msg = "密码验证失败";
                    savePwd();
                    handler.postDelayed(showPwdRunnable, 1000);
                    Log.i(TAG, "displayData: " + msg);
                    return;
                } else {
                    msg = "密码修改失败";
                }
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        } else if (data.startsWith("61")) {
            String msg;
            if (data.contains("6101")) {
                msg = "操作成功";
                Log.i(TAG, "displayData: " + "改名字成功");
            } else {
                msg = "操作失败";
                Log.i(TAG, "displayData: " + "改名字失败");
            }
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        } else {
            // The string's bytes go through hexToBytes; element 1 sets alarm 1 and element 2 sets
            // alarm 2, where a value of 1 means on and any other value means off.
            if (data.length() == 10) {

                byte[] b = bluetoothService.hexToBytes(data.getBytes());
                Log.i(TAG, "displayData: byte[]= " + Arrays.toString(b));
                if (b[1] == 1) {
                    Log.i(TAG, "displayData: 雷达 开启成功");
                    alarm1On = true;
                    ivAlarm1.setSelected(true);
                    tvAlarm1.setText("已打开");
                    tvAlarm1.setTextColor(0xFFFE585A);
                } else {
                    alarm1On = false;
                    ivAlarm1.setSelected(false);
                    tvAlarm1.setText("已关闭");
                    tvAlarm1.setTextColor(0xFFA9A9AB);
                    Log.i(TAG, "displayData: 雷达 开启失败");
                }
                if (b[2] == 1) {
                    alarm2On = true;
                    ivAlarm2.setSelected(true);
                    tvAlarm2.setText("已打开");
                    tvAlarm2.setTextColor(0xFFFE585A);
                    Log.i(TAG, "displayData: 报警 开启成功");
                } else {
                    alarm2On = false;
                    ivAlarm2.setSelected(false);
                    tvAlarm2.setText("已关闭");
                    tvAlarm2.setTextColor(0xFFA9A9AB);
                    Log.i(TAG, "displayData: 报警 开启失败");
                }
            }
        }
    }

    public boolean alarm1On;
    public boolean alarm2On;

    /**
     * Static, so it holds the activity only weakly. Each result is added to the static adapter on
     * the UI thread, and the picker is shown again if it was closed.
     */
    public static class WeakScanCallback implements BluetoothAdapter.LeScanCallback {

        public final WeakReference<NewBluetoothStateActivity> activityRef;

        public WeakScanCallback(NewBluetoothStateActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            activityRef.get().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!dialog.isShowing()) dialog.show();
                    devicesAdapter.addDevice(device);
                    devicesAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Used here only for post, postDelayed and removeCallbacks; handleMessage does nothing beyond
     * the base class.
     */
    public static class WeakHandler extends Handler {

        public final WeakReference<Context> contextRef;

        public WeakHandler(Context activity) {
            this.contextRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            contextRef.get();
        }
    }

    /**
     * Counts back presses for onBackPressed; resetBackRunnable sets it back to 0.
     */
    public int backPressCount = 0;
}
