package com.nd.truck;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Drives the app the way its host would: starts the activities it asks for, and takes screenshots. */
public final class Screens {

    private Screens() {
    }

    /** The launcher intent of the app, as the home screen sends it, to a new process of the app. */
    public static Intent launcher() {
        newProcess();
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.nd.truck");
        if (intent == null) {
            throw new AssertionError("no launcher activity in the manifest");
        }
        return intent;
    }

    private static long lastTap;

    /**
     * Taps a view as a person would: never within half a second of the previous tap (the app
     * drops taps that follow each other faster than that), then runs what the tap queued.
     */
    public static void tap(View view) {
        long wait = lastTap + 600 - System.currentTimeMillis();
        if (wait > 0) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        view.performClick();
        lastTap = System.currentTimeMillis();
        idle();
    }

    /**
     * Registers the platform's location permissions (group UNDEFINED, as Android 10+ reports them)
     * in the host's package manager, which, unlike a device, knows no platform permissions; the
     * permission library's explanation dialog reads them.
     */
    public static void platformPermissions() {
        org.robolectric.shadows.ShadowPackageManager pm =
                shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        android.content.pm.PermissionGroupInfo group = new android.content.pm.PermissionGroupInfo();
        group.name = "android.permission-group.UNDEFINED";
        group.packageName = "android";
        group.labelRes = android.R.string.unknownName;
        pm.addPermissionGroupInfo(group);
        for (String name : new String[]{android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_BACKGROUND_LOCATION}) {
            android.content.pm.PermissionInfo info = new android.content.pm.PermissionInfo();
            info.name = name;
            info.packageName = "android";
            info.group = group.name;
            info.protectionLevel = android.content.pm.PermissionInfo.PROTECTION_DANGEROUS;
            pm.addPermissionInfo(info);
        }
    }

    /** The user grants the permissions the splash asks for (storage and phone state). */
    public static void grantStartPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.READ_PHONE_STATE);
    }

    /** Runs what the main looper has queued. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next activity that {@code from} (or the application) asked to start, or null. */
    public static Intent nextStarted(Activity from) {
        idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return intent;
    }

    /**
     * Waits (at most 30 s) for work on other threads, such as a network call, running the main
     * looper meanwhile, until the value is there.
     */
    public static <T> T await(java.util.concurrent.Callable<T> value) throws Exception {
        long end = System.currentTimeMillis() + 30_000;
        while (true) {
            idle();
            T result = value.call();
            if (result != null || System.currentTimeMillis() > end) {
                return result;
            }
            Thread.sleep(20);
        }
    }

    /** Creates, starts and resumes the activity that the intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) throws ClassNotFoundException {
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * The first launch as the user goes through it: the launcher opens the splash and the privacy
     * dialog is agreed to (the app then sets up its SDKs). Returns what the app starts next (the
     * guide); a later launch of the splash is a "later start".
     */
    public static Intent agreeOnFirstLaunch() throws ClassNotFoundException {
        com.nd.truck.ui.splash.SplashActivity splash = start(launcher());
        tap(splash.permissionDialog.agreeButton);
        return nextStarted(splash);
    }

    /** A user's pause between taps: the app drops a tap that comes within 500 ms of the last. */
    public static void pause() throws InterruptedException {
        Thread.sleep(600);
        idle();
    }

    /** The text of the last toast the app showed (its toasts carry a TextView), or null. */
    public static String lastToast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null || !(toast.getView() instanceof android.widget.TextView)) {
            return null;
        }
        return ((android.widget.TextView) toast.getView()).getText().toString();
    }

    /**
     * What a new process of the app starts with, in static state that outlives a test in this JVM:
     * no taps remembered by the app's double-tap guard, ButterKnife's click debounce open
     * (a click closes it until the main looper runs its re-enable, which a test that ends right
     * after a click never lets happen), an event bus without the screens of earlier tests, and
     * none of the old process's network answers (they are let arrive first, then dropped with
     * the screens and toasts they would have brought).
     */
    public static void newProcess() {
        endOldCalls();
        app.util.ClickUtils.lastClickTimes.clear();
        com.nd.commonlibrary.utils.RxBus.instance = null;
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits (at most 5 s) for the calls still under way in the old process, and drops what they bring. */
    private static void endOldCalls() {
        long end = System.currentTimeMillis() + 5_000;
        boolean waited = false;
        while (System.currentTimeMillis() < end && callsUnderway()) {
            sleep(20);
            waited = true;
        }
        if (waited) {
            sleep(50); // the answer's way from the network thread to the main looper
        }
        idle();
        org.robolectric.shadows.ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        while (app.getNextStartedActivity() != null) {
            // a screen the old process's answer asked for (such as login after a 401)
        }
        app.getShownToasts().clear();
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static boolean callsUnderway() {
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            for (StackTraceElement frame : stack) {
                if (frame.getClassName().startsWith("okhttp3.RealCall")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * First launch up to the login screen, as the user goes: launcher, agree to the privacy
     * notice (the app then sets up its SDKs and database), skip the guide.
     */
    public static com.nd.truck.ui.login.LoginActivity firstLaunchToLogin() throws Exception {
        newProcess();
        grantStartPermissions();
        com.nd.truck.ui.splash.SplashActivity splash = start(launcher());
        tap(splash.permissionDialog.agreeButton);
        Activity guide = start(nextStarted(splash));
        tap(guide.findViewById(R.id.skip_tv));
        return start(nextStarted(guide));
    }

    /**
     * Logs a new user in (first launch to the login screen, then phone, get code, the code the
     * backend printed, agreement, login), and returns the screen the app opens next.
     */
    public static <T extends Activity> T loginNewUser(stub.server.StubServer server, String phone) throws Exception {
        return login(server, firstLaunchToLogin(), phone);
    }

    /** On the login screen: phone, get code, the code the backend printed, agreement, login. */
    public static <T extends Activity> T login(stub.server.StubServer server, Activity login, String phone)
            throws Exception {
        ((android.widget.EditText) login.findViewById(R.id.et_username)).setText(phone);
        String before = server.lastCode(phone);
        tap(login.findViewById(R.id.get_code));
        // the code this request makes (a code sent before, e.g. to change the phone, no longer counts)
        String made = await(() -> java.util.Objects.equals(server.lastCode(phone), before) ? null : server.lastCode(phone));
        String code = made != null ? made : server.lastCode(phone);
        ((android.widget.EditText) login.findViewById(R.id.et_code)).setText(code);
        ((android.widget.CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        tap(login.findViewById(R.id.btn_login));
        return start(await(() -> nextStarted(login)));
    }

    /** Clicks the first view under root (a list or keyboard) whose text is exactly text. */
    public static void clickText(View root, String text) {
        idle();
        View view = findText(root, text);
        if (view == null) {
            throw new AssertionError("no view with text " + text);
        }
        while (!view.hasOnClickListeners() && view.getParent() instanceof View && view != root) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    public static View findText(View view, String text) {
        if (view instanceof android.widget.TextView
                && text.contentEquals(((android.widget.TextView) view).getText())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Saves what the window shows as target/screenshots/NAME.png (needs GraphicsMode NATIVE). */
    public static File shot(View root, String name) throws IOException {
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        if (root.isLayoutRequested()) {
            // the frame that would follow lays out what changed since the last one
            root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            root.layout(root.getLeft(), root.getTop(), root.getLeft() + width, root.getTop() + height);
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File(System.getProperty("screenshot.dir", "target/screenshots"));
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    public static File shot(Activity activity, String name) throws IOException {
        return shot(activity.getWindow().getDecorView(), name);
    }

    public static File shot(Dialog dialog, String name) throws IOException {
        return shot(dialog.getWindow().getDecorView(), name);
    }

    /** A new user logs in and picks "driver": the first truck's form, which the app opens next. */
    public static com.nd.truck.ui.logindriverinfo.LoginDriverInfoActivity newDriverInfo(stub.server.StubServer server,
                                                                                       String phone) throws Exception {
        com.nd.truck.ui.loginselectusertype.LoginSelectUserTypeActivity select = loginNewUser(server, phone);
        select.ivSelectDriver.performClick();
        select.btnNext.performClick();
        return start(await(() -> nextStarted(select)));
    }

    /** Fills the first truck's form: plate 鲁B77889 on the plate keyboard, the VIN, type 中型货车. */
    public static void fillFirstTruck(com.nd.truck.ui.logindriverinfo.LoginDriverInfoActivity info, String vin)
            throws Exception {
        pause();
        info.etCarnoInput.performClick();
        for (String key : new String[]{"鲁", "B", "7", "7", "8", "8", "9"}) {
            clickText(info.licensePlatePopup.findViewById(R.id.ryv), key);
        }
        pause();
        info.licensePlatePopup.findViewById(R.id.tv_confirm).performClick();
        info.etCarVin.setText(vin);
        info.carType.performClick();
        View picker = info.carTypePicker.getContentView();
        clickText(picker.findViewById(R.id.rv_list), "中型货车");
        picker.findViewById(R.id.confirm).performClick();
        idle();
    }

    /** A new driver with one truck (鲁B77889) on the main screen, as the first login leads there. */
    public static com.nd.truck.ui.main.MainActivity newDriverAtMain(stub.server.StubServer server, String phone)
            throws Exception {
        platformPermissions();
        com.nd.truck.ui.logindriverinfo.LoginDriverInfoActivity info = newDriverInfo(server, phone);
        fillFirstTruck(info, "LFV2A21K5A3012345");
        info.btnConfirm.performClick();
        Screens.<View>await(() -> info.getWindow().getDecorView().findViewById(R.id.tv_confirm)).performClick();
        return start(nextStarted(info));
    }

    /**
     * Android destroys a screen that finished once the next one shows, which ends the work tied
     * to it (the splash's advert countdown would otherwise open Main a second time).
     */
    public static void destroyFinished(Activity activity) {
        android.app.Instrumentation host = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        host.callActivityOnPause(activity);
        host.callActivityOnStop(activity);
        host.callActivityOnDestroy(activity);
        idle();
    }

    /** Whether the app showed a toast with this text since the test began (later ones may cover it). */
    public static boolean toastShown(String text) {
        for (android.widget.Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            if (toast.getView() instanceof android.widget.TextView
                    && text.contentEquals(((android.widget.TextView) toast.getView()).getText())) {
                return true;
            }
        }
        return false;
    }

    /**
     * A later start of a user who logged in before with this role ("1" driver, "2" manager): the
     * first launch is agreed to (unless it was, as when a test changes users), then the
     * launcher's splash logs in by the saved token and opens the main screen.
     */
    public static com.nd.truck.ui.main.MainActivity mainAs(stub.server.StubServer server, String phone, String role)
            throws Exception {
        platformPermissions();
        grantStartPermissions();
        if ((Boolean) com.nd.commonlibrary.utils.AppSharePreferenceUtil.get(RuntimeEnvironment.getApplication(),
                "first_open", true)) {
            agreeOnFirstLaunch();
        }
        com.nd.commonlibrary.utils.AppSharePreferenceUtil.put(RuntimeEnvironment.getApplication(), "token",
                server.addAccount(phone, role));
        Activity splash = start(launcher());
        com.nd.truck.ui.main.MainActivity main = start(await(() -> nextStarted(splash)));
        destroyFinished(splash);
        return main;
    }

    /** An account that manages (role "2") a new organisation of that name; returns the organisation's id. */
    public static String fleetManager(stub.server.StubServer server, String phone, String orgName) {
        server.addAccount(phone, "2");
        String org = server.addOrganisation(orgName, null);
        server.addToOrganisation(phone, org);
        return org;
    }

    /**
     * A later start of the app as the account with this phone (a driver who logged in before):
     * the splash logs in silently with its saved token. The first launch must be done.
     */
    public static void signIn(stub.server.StubServer server, String phone) throws Exception {
        com.nd.commonlibrary.utils.AppSharePreferenceUtil.put(RuntimeEnvironment.getApplication(), "token",
                server.addAccount(phone, "1"));
        com.nd.truck.ui.splash.SplashActivity splash = start(launcher());
        await(() -> nextStarted(splash));
    }

    /** A small PNG of one colour, as a camera or an upload would give. */
    public static byte[] png(int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /**
     * Puts a picture of one colour before the device's camera (the frame that the camera stand-ins
     * show); returns the bytes of the photo that the ID-card camera saves of it.
     */
    public static byte[] beforeCamera(int color) {
        Bitmap picture = Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888);
        picture.eraseColor(color);
        h.e.a.a.frame = picture;
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return out.toByteArray();
    }

    /**
     * The user takes the picture on the ID-card camera that the screen (or its fragment) just
     * opened: the capture screen's shutter, whose result goes back to the screen. Returns the
     * capture screen.
     */
    public static Activity photograph(Activity caller) throws Exception {
        Intent capture = nextStarted(caller);
        h.a0.a.a.CaptureActivity camera = start(capture);
        tap(camera.shutter);
        shadowOf(caller).receiveResult(capture, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        idle();
        return camera;
    }

    /** A finger's tap on a map view at that place, as its stand-in projects it. */
    public static void tapOnMap(View mapView, com.amap.api.maps.AMap map, com.amap.api.maps.model.LatLng at) {
        android.graphics.Point p = map.getProjection().toScreenLocation(at);
        long t = android.os.SystemClock.uptimeMillis();
        mapView.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, p.x, p.y, 0));
        mapView.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, p.x, p.y, 0));
        idle();
    }

    /** The user allows the app the device's location (before the main screen asks for it). */
    public static void grantLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_BACKGROUND_LOCATION);
    }

    /**
     * The device finds itself at this place: the location service that the main screen started
     * runs, and the platform reports the fix to it; returns when the app holds it.
     */
    public static void fixAt(double latitude, double longitude) throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        Intent started = shadowOf(app).getNextStartedService();
        while (started != null && !com.nd.truck.service.NDLoactionService.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(app).getNextStartedService();
        }
        if (started != null) { // else the service runs since an earlier fix
            Robolectric.buildService(com.nd.truck.service.NDLoactionService.class, started).create().startCommand(0, 1);
        }
        android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setAccuracy(8);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        shadowOf(app.getSystemService(android.location.LocationManager.class)).simulateLocation(fix);
        await(() -> com.nd.truck.AppContext.lastLocation != null
                && com.nd.truck.AppContext.lastLocation.getLatitude() == latitude ? true : null);
    }

    /** The dialog on screen, the latest shown first, that shows this text (loading dialogs come and go over it). */
    public static Dialog dialogWith(String text) {
        idle();
        java.util.List<Dialog> shown = org.robolectric.shadows.ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && findText(shown.get(i).getWindow().getDecorView(), text) != null) {
                return shown.get(i);
            }
        }
        throw new AssertionError("no dialog shows " + text);
    }

    /**
     * Starts the service that the app last asked to start of that class as Android would (created,
     * its start command run) and lists it among the running services, as the app checks them.
     */
    public static <T extends android.app.Service> T runService(Class<T> cls) throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        Intent started = await(() -> {
            for (Intent next = shadowOf(app).getNextStartedService(); next != null; next = shadowOf(app).getNextStartedService()) {
                if (cls.getName().equals(next.getComponent().getClassName())) {
                    return next;
                }
            }
            return null;
        });
        if (started == null) {
            throw new AssertionError("the app started no " + cls.getSimpleName());
        }
        T service = Robolectric.buildService(cls, started).create().startCommand(0, 1).get();
        android.app.ActivityManager.RunningServiceInfo info = new android.app.ActivityManager.RunningServiceInfo();
        info.service = new android.content.ComponentName(app, cls);
        shadowOf(app.getSystemService(android.app.ActivityManager.class)).setServices(java.util.Collections.singletonList(info));
        return service;
    }

    /**
     * Whether the app asked to stop that running service; if it did, Android stops it: it is
     * destroyed and no longer listed as running.
     */
    public static boolean serviceStopped(android.app.Service service) {
        android.app.Application app = RuntimeEnvironment.getApplication();
        for (Intent stopped = shadowOf(app).getNextStoppedService(); stopped != null; stopped = shadowOf(app).getNextStoppedService()) {
            if (service.getClass().getName().equals(stopped.getComponent().getClassName())) {
                shadowOf(app.getSystemService(android.app.ActivityManager.class)).setServices(new java.util.ArrayList<>());
                service.onDestroy();
                return true;
            }
        }
        return false;
    }
}
