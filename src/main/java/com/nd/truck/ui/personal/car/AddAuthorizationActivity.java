/*
 * Collects a name and an 11-digit phone number, typed or picked from the contacts, and asks the
 * presenter to authorize that person for the car whose id arrives as "CarId". Picking checks
 * contact permission first, and a denial leads to a re-request or to the app's settings page.
 * Coming back from settings (request code 2) retries the pick, and a successful pick (request code
 * 3) fills both fields. When the presenter reports success through onActionClick, the screen
 * closes with result code 200.
 */
package com.nd.truck.ui.personal.car;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.nd.truck.R;
import com.nd.truck.base.BaseActivity;
import com.nd.truck.ui.personal.car.model.CarAuthorizedPost;

import app.car.presenter.CarAuthorizePresenter;
import app.car.view.CarActionView;

public class AddAuthorizationActivity extends BaseActivity<CarAuthorizePresenter> implements CarActionView {
    @BindView(R.id.et_phone)
    public EditText etPhone;
    @BindView(R.id.et_name)
    public EditText etName;
    /**
     * Read once in initView and sent with every save; may be null if the extra is absent.
     */
    public String carId;

    /**
     * Holds only the most recent denial dialog, so its buttons can dismiss it before acting.
     */
    public Dialog permissionDialog;

    @Override
    public CarAuthorizePresenter createPresenter() {
        return new CarAuthorizePresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_authorization;
    }

    @Override
    public void initView() {
        super.initView();
        carId = getIntent().getStringExtra("CarId");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Code 2 is the return from the settings page; the result code is ignored and pickContact
        // re-checks the permission.
        if (2 == requestCode) {
            pickContact();
        } else if (3 == requestCode && Activity.RESULT_OK == resultCode) {

            // Any failure while reading the contact is only logged, and the fields stay as they
            // were.
            try {
                ContentResolver contentResolver = getContentResolver();
                // Reads the chosen contact's name and id from the URI the picker returned.
                Cursor contentCursor = contentResolver.query(intent.getData(), null, null, null, null);
                contentCursor.moveToFirst();

                String username = contentCursor.getString(contentCursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
                String contactId = contentCursor.getString(contentCursor.getColumnIndex(ContactsContract.Contacts._ID));
                contentCursor.close();

                // Finds that contact's phone rows by CONTACT_ID.
                Cursor phoneCursor = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        null,
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                        new String[]{String.valueOf(contactId)}, null);

                if (phoneCursor != null) {
                    // Each row overwrites both fields, so with several numbers the last row wins.
                    while (phoneCursor.moveToNext()) {
                        String mobilePhone = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        etName.setText(username);

                        if (!TextUtils.isEmpty(mobilePhone)) {
                            // Spaces and dashes are stripped, e.g. "12 34-56" becomes "123456", so
                            // the length check on save counts digits only.
                            mobilePhone = mobilePhone.replace(" ", "").replace("-", "");
                        }
                        etPhone.setText(mobilePhone);
                    }
                    phoneCursor.close();
                }
            } catch (Exception e) {
                Log.e(TAG, "AddAuthorizationActivity onActivityResult: " + e.toString());
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Clears any loading indicator left by a pending authorize call before leaving.
        hideLoading();
        super.onBackPressed();
    }

    public void onClick(View view) {
        if (view.getId() == R.id.iv_back)
            finish();
        else if (view.getId() == R.id.iv_add_auth_more)
            pickContact();
        else if (view.getId() == R.id.tv_save) {
            // The name is trimmed and the phone is not, so a phone with spaces fails the length
            // check.
            String name = etName.getText().toString().trim();
            String phone = etPhone.getText().toString();
            if (TextUtils.isEmpty(name))
                Toast.makeText(this, "请正确输入姓名", Toast.LENGTH_SHORT).show();
            else if (!(TextUtils.isEmpty(name) || phone.length() != 11)) {
                CarAuthorizedPost carAuthorizedPost = new CarAuthorizedPost(name, phone, carId);
                showLoading();
                // The presenter calls onActionClick when the authorization succeeds.
                presenter.authorizeCar(carAuthorizedPost);
            } else
                Toast.makeText(this, "请正确输入电话号码", Toast.LENGTH_SHORT).show();

        }
    }


    /**
     * 拾取联系人
     */
    public void pickContact() {
        // Only READ_CONTACTS is checked, while both read and write are requested under code 0.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            //申请WRITE_CONTACTS权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_CONTACTS,
                    Manifest.permission.READ_CONTACTS}, 0);
        } else {
            // Request code 3 routes the picked contact back to onActivityResult.
            Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
            startActivityForResult(intent, 3);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only denials are handled here, one dialog per denied permission; a grant does not reopen
        // the picker, so the user taps again.
        if (requestCode == 0) {
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    AlertDialog.Builder builder;
                    // True after a plain denial, so asking again is allowed; otherwise the system
                    // will not prompt, so the user is sent to settings.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                        //只是拒绝
                        builder = new AlertDialog.Builder(this);
                        builder.setMessage("需要允许授权才可使用");
                        builder.setPositiveButton("去允许", (dialog, which) -> {
                            //继续弹窗请求权限
                            if (permissionDialog != null && permissionDialog.isShowing()) {
                                permissionDialog.dismiss();
                            }
                            ActivityCompat.requestPermissions
                                    (this, new String[]{Manifest.permission.WRITE_CONTACTS,
                                            Manifest.permission.READ_CONTACTS}, 0);
                        });
                        permissionDialog = builder.create();
                        permissionDialog.setCanceledOnTouchOutside(false);
                        permissionDialog.show();

                    } else {
                        //拒绝并不在询问
                        builder = new AlertDialog.Builder(this);
                        builder.setTitle("授权");
                        builder.setMessage("需要允许授权才可使用");
                        builder.setPositiveButton("去授权", (dialog, which) -> {
                            if (permissionDialog != null && permissionDialog.isShowing()) {
                                permissionDialog.dismiss();
                            }

                            // Opens this app's details page, and the return arrives with request
                            // code 2.
                            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            intent.setData(uri);
                            startActivityForResult(intent, 2);
                        });
                        permissionDialog = builder.create();
                        permissionDialog.setCanceledOnTouchOutside(false);
                        permissionDialog.show();

                    }
                }
            }

        }
    }

    @Override
    public void onActionClick() {
        Toast.makeText(this, "添加成功", Toast.LENGTH_SHORT).show();
        // Result code 200 tells the caller that an authorization was added.
        setResult(200);
        finish();
    }
}
