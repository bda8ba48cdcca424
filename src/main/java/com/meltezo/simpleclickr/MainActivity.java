/*
 * Lets the user pick a Bluetooth clicker, a phone number and an action (call or siren), keeps each
 * choice in SharedPreferences and forwards it as an intent to the BluetoothHandler service.
 * onCreate restores the saved values into the views, asks for Bluetooth, runtime permissions and
 * Do Not Disturb access, and starts the service once the permissions are in place. If they are not
 * yet granted, onRequestPermissionsResult starts the service after the user grants them. Later
 * choices arrive through view listeners and onActivityResult and go through setShareData, which
 * writes the preference and then calls sendDataToService. sendDataToService turns an op code into
 * an intent action plus one extra.
 */
package com.meltezo.simpleclickr;

import android.Manifest;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.Settings;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.telephony.PhoneNumberUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends AppCompatActivity {
    private final String TAG = MainActivity.class.getSimpleName();

    /**
     * Each key is used twice by sendDataToService: as the intent action and as the bundle key of
     * the single extra that intent carries.
     */
    static final String KEY_NAME = "CLICKR_NAME";
    static final String KEY_NUMBER = "CALLING_NUMBER";
    static final String KEY_ACTION = "ACTION_ITEM";
    static final String KEY_SCANNING = "SCANNING";
    static final String KEY_STARTING = "STARTING";

    /**
     * The stored action: 1 for call and 2 for siren, as BluetoothHandler reads it. A stored -1
     * (never set) leaves no radio button checked.
     */
    static final int ACTION_CALL_IDX = 1;
    static final int ACTION_SIREN_IDX = 2;

    /**
     * Op codes shared by setShareData, getShareDataString, getShareDataInt and sendDataToService;
     * SP_LOGINID has a case in the preference methods but writes and reads nothing.
     */
    private static final int SP_LOGINID = 8;
    private static final int SP_NAME = 5;
    private static final int SP_NUMBER = 4;
    private static final int SP_ACTION = 3;
    /**
     * Op codes understood only by sendDataToService: REQ_SCAN carries the chosen clicker name, and
     * REQ_START starts the service, as a foreground service on API 26 and later.
     */
    private static final int REQ_SCAN = 6;
    private static final int REQ_START = 7;


    private static final int DISCONNECT = 100;
    private static final int CONNECTING = 101;
    private static final int CONNECTED = 102;


    BluetoothManager mBluetoothManager;
    BluetoothAdapter mBluetoothAdapter;
    private static final int REQUEST_ENABLE_BT = 1;
    private static final int ACCESS_COARSE_LOCATION_REQUEST = 2;
    private static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 1001;
    /**
     * Request codes matched in onActivityResult; each must stay distinct from every other code
     * passed to startActivityForResult.
     */
    public final int PICK_CONTACT = 3001;
    public final int PICK_NAME = 3002;
    public final int ON_DO_NOT_DISTURB_CALLBACK_CODE = 3003;
    public final int WRITE_SETTING_CALLBACK_CODE = 3004;

    /**
     * Set by the phone field's long-click listener so that the click Android still delivers after
     * that long press is ignored once.
     */
    private boolean isLongClicked =false;

    private int clickrStatus = DISCONNECT;

    String clickrName = null;
    String callingNumber = null;
    /**
     * Overwritten in onCreate by the stored value, which is -1 when nothing was saved.
     */
    int actionItem = ACTION_CALL_IDX;
    View gView;

    /**
     * Non-null once initBluetoothHandler has run; the PICK_NAME case uses a null value to start
     * the service before sending a scan request.
     */
    BluetoothHandler instance;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.d(TAG, "onCreate called");
        setContentView(R.layout.clickr_activity_main);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("안전지킴이 설정 입니다.");
        addListenerOnButton();
        addListenerOnPhoneNumber();
        addListenerFloatingAction();

        // Unset preferences come back as "name" for the clicker, " " (one space) for the number
        // and -1 for the action.
        clickrName = getShareDataString(SP_NAME);
        callingNumber = getShareDataString(SP_NUMBER);
        actionItem = getShareDataInt(SP_ACTION);

        TextView name = (TextView) findViewById(R.id.clickrName);
        name.setText(clickrName);

        EditText mPhoneNumber = (EditText)findViewById(R.id.phoneNumber);

        // The length check treats the single-space default as empty: " " has length 1, so the hint
        // is shown instead of a number.
        if(callingNumber != null && callingNumber.length()>1)
            mPhoneNumber.setText(callingNumber);
        else
            mPhoneNumber.setHint(R.string.numberHint);

        // The radio-group listener is already registered by addListenerOnButton above, so checking
        // a button here also fires onCheckedChanged, which shows a toast, stores the action again
        // and sends it to the service; for the siren it may also open the write-settings screen.
        RadioGroup radioActionGroup = (RadioGroup) findViewById(R.id.radioAction);
        if(actionItem == ACTION_CALL_IDX)
            radioActionGroup.check(R.id.radioCall);
        else if(actionItem == ACTION_SIREN_IDX)
            radioActionGroup.check(R.id.radioSiren);

        mBluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        mBluetoothAdapter = mBluetoothManager.getAdapter();
        // Checks if Bluetooth is supported on the device.
        if (mBluetoothAdapter == null) {
            Log.i(TAG, "mBluetoothAdapter NULL");
            // Without an adapter the method stops here, so the enable request, permission checks,
            // service start and Do Not Disturb prompt are all skipped.
            return;
        }
        if (!mBluetoothAdapter.isEnabled()) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
        }

        // On API 23 and later the service is started here only if all three permissions are
        // already granted; otherwise checkAndRequestPermissions has asked for the missing ones and
        // onRequestPermissionsResult starts the service once they are granted.
        if (Build.VERSION.SDK_INT >= 23) {
            Log.d(TAG,"Permission Checking");
            if (checkAndRequestPermissions()){
                Log.d(TAG,"Permission All Set");
                initBluetoothHandler();
            }
        }else {
            initBluetoothHandler();
        }

        NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // Do Not Disturb policy access can only be granted in the system settings screen;
        // onActivityResult reopens that screen while access is still missing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !notificationManager.isNotificationPolicyAccessGranted()) {
                Intent disturbIntent = new Intent(android.provider.Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
                startActivityForResult(disturbIntent,ON_DO_NOT_DISTURB_CALLBACK_CODE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        Log.d(TAG, "onActivityResult: RequestCode=" + requestCode + " resultCode=" + resultCode);
        // Every case runs only on RESULT_OK, so a cancelled picker, or a settings screen that
        // returns any other result, is ignored.
        if(resultCode == RESULT_OK) {
            switch (requestCode) {

                // The picked URI points to one phone row; its number is normalized before use, so
                // "010-1234-5678" becomes "01012345678", which is then shown, stored and sent to
                // the service by setShareData.
                case PICK_CONTACT:  //Calling Number
                    Uri contactUri = data.getData();
                    Cursor cursor = getContentResolver().query(contactUri, null, null, null, null);
                    cursor.moveToFirst();
                    int column = cursor.getColumnIndex(Phone.NUMBER);
                    Log.d(TAG, cursor.getString(column));
                    EditText et = (EditText) findViewById(R.id.phoneNumber);
                    callingNumber = PhoneNumberUtils.normalizeNumber(cursor.getString(column));
                    cursor.close();
                    et.setText(callingNumber, TextView.BufferType.NORMAL);
                    setShareData(SP_NUMBER, callingNumber, -1);
                    break;

                // ScanListActivity returns the chosen clicker name in the "result" extra; it is
                // first sent as a scan request, then setShareData stores it and sends it again
                // under KEY_NAME.
                case PICK_NAME: //Scanning
                    clickrName = data.getStringExtra("result");
                    TextView name = (TextView) findViewById(R.id.clickrName);
                    name.setText(clickrName);
                    // When the service was never started, for example because permissions were
                    // missing in onCreate, it is started first so the scan intent follows the
                    // start intent.
                    if(instance != null)
                        sendDataToService(REQ_SCAN,-1,clickrName);
                    else{
                        Log.d(TAG, "Instance NULL");
                        initBluetoothHandler();
                        sendDataToService(REQ_SCAN,-1,clickrName);
                    }

                    setShareData(SP_NAME, clickrName,-1);
                    break;

                // Reopens the settings screen while policy access is still not granted after an OK
                // result.
                case ON_DO_NOT_DISTURB_CALLBACK_CODE :
                    NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !notificationManager.isNotificationPolicyAccessGranted()) {
                            Intent disturbIntent = new Intent(android.provider.Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
                            startActivityForResult(disturbIntent,ON_DO_NOT_DISTURB_CALLBACK_CODE);
                    }
                    break;

                // Same loop for permission to modify system settings, which choosing the siren
                // asks for in addListenerOnButton.
                case WRITE_SETTING_CALLBACK_CODE :
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(getApplicationContext())) {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                        intent.setData(Uri.parse("package:" + getApplicationContext().getPackageName()));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivityForResult(intent,WRITE_SETTING_CALLBACK_CODE);
                    }
                    break;
            }
        }
    }

    private void addListenerFloatingAction(){
        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.addClickr);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                Log.d(TAG, "Action Start");
                // The scan screen opens only while Bluetooth is on; otherwise, or on a phone
                // without Bluetooth, the tap does nothing.
                if (mBluetoothAdapter != null && mBluetoothAdapter.isEnabled()) {
                    // ScanListActivity answers under PICK_NAME with the chosen clicker name.
                    Intent intent = new Intent(getApplicationContext(), ScanListActivity.class);
                    startActivityForResult(intent, PICK_NAME);
                }
            }
        });
    }

    public void addListenerOnPhoneNumber(){
        EditText mPhoneNumber = (EditText)findViewById(R.id.phoneNumber);

        // With touch focus off, a first tap does not open the keyboard; the click listener turns
        // focus on for typing, while a long press opens the contact picker instead.
        mPhoneNumber.setFocusableInTouchMode(false);
        if(callingNumber != null) mPhoneNumber.setText(callingNumber);
        mPhoneNumber.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Typed numbers are stored exactly as entered, unlike picked contacts, which are
                // normalized in onActivityResult.
                if(actionId == EditorInfo.IME_ACTION_DONE){
                    String text = v.getText().toString();
                    Toast.makeText(MainActivity.this, text, Toast.LENGTH_SHORT).show();
                    EditText et = (EditText) findViewById(R.id.phoneNumber);
                    et.setText(text, TextView.BufferType.NORMAL);
                    callingNumber = text;
                    setShareData(SP_NUMBER, callingNumber,-1);
                    return true;
                }
                return false;
            }
        });

        mPhoneNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onLongClick returns false, so Android also delivers a click when the finger
                // lifts; isLongClicked makes that one click skip enabling typing and then resets
                // itself.
                if(!isLongClicked) {
                    v.setFocusableInTouchMode(true);
                }else{
                    isLongClicked = false;
                }

            }
        });

        mPhoneNumber.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Picking from Phone.CONTENT_URI returns a single phone-number row, which the
                // PICK_CONTACT case reads in onActivityResult.
                Intent i = new Intent( Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
                startActivityForResult(i, PICK_CONTACT);
                isLongClicked = true;
                return false;
            }
        });

    }

    /** Stores and forwards the selected action when the radio selection changes **/
    public void addListenerOnButton() {

        RadioGroup radioActionGroup = (RadioGroup) findViewById(R.id.radioAction);
        radioActionGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // find which radio button is selected
                RadioButton rb=(RadioButton)group.findViewById(checkedId);
                // rb is null when the group is cleared, because checkedId is then -1 and matches
                // no view.
                if(rb !=null) {
                    Toast.makeText(MainActivity.this, rb.getText(), Toast.LENGTH_SHORT).show();

                    if(checkedId == R.id.radioCall)
                        actionItem = ACTION_CALL_IDX;
                    else if(checkedId == R.id.radioSiren) {
                        actionItem = ACTION_SIREN_IDX;
                        // Choosing the siren on API 23 and later without permission to modify
                        // system settings opens that settings screen; onActivityResult keeps
                        // reopening it until the permission is granted.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(getApplicationContext())) {
                            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                            intent.setData(Uri.parse("package:" + getApplicationContext().getPackageName()));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivityForResult(intent, WRITE_SETTING_CALLBACK_CODE);
                        }
                    }

                    // setShareData forwards the action to the service too, so the service receives
                    // this value in two intents.
                    setShareData(SP_ACTION, null, actionItem);
                    sendDataToService(SP_ACTION,actionItem,null);
                }

            }
        });
    }

    /**
     * Sends the start intent before fetching the BluetoothHandler instance; the stored instance is
     * what the PICK_NAME case checks to decide whether the service was started.
     */
    private void initBluetoothHandler(){
        Log.d(TAG, "startForegroundService");

        sendDataToService(REQ_START,-1,null);
        instance = BluetoothHandler.getInstance(getApplicationContext()); //Initialize Bluetooth
        Log.d(TAG, "Instance in initBluetoothHandler: " + instance );    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Commits an editor with no edits of its own; every value was already queued by apply() in
        // setShareData.
        commitShareData();
    }


    /**
     * Returns true below API 23 or when coarse location is granted; otherwise it requests that
     * permission under ACCESS_COARSE_LOCATION_REQUEST and returns false.
     */
    private boolean hasPermissions() {
        boolean result = true;
        if (Build.VERSION.SDK_INT >= 23) {

            Context cx = getApplicationContext();
            if (cx.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                result = false;
                requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                        ACCESS_COARSE_LOCATION_REQUEST);
            }
        }
        return result;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,String permissions[], int[] grantResults) {
        Log.d(TAG,"Permission callback called-------");
        switch (requestCode) {
            case REQUEST_ID_MULTIPLE_PERMISSIONS: {

                // Every permission starts as granted so that one not part of this request, because
                // it was already granted, passes the check; the loop then overwrites the requested
                // entries. Example: if only CALL_PHONE was asked for and granted, all three values
                // are GRANTED and the service starts.
                Map<String, Integer> perms = new HashMap<String, Integer>();
                perms.put(Manifest.permission.CALL_PHONE, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.READ_PHONE_STATE, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.ACCESS_COARSE_LOCATION, PackageManager.PERMISSION_GRANTED);
                // An empty grantResults array, as when the request is interrupted, leaves
                // everything as it was and starts nothing.
                if (grantResults.length > 0) {
                    for (int i = 0; i < permissions.length; i++)
                        perms.put(permissions[i], grantResults[i]);
                    // Check that all requested permissions were granted
                    if (perms.get(Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED
                            && perms.get(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
                            && perms.get(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        Log.d(TAG, "All permission granted");
                        initBluetoothHandler();
                    } else {

                        // When the system still allows a rationale for any of the three, a dialog
                        // offers to ask again; Cancel gets the same listener, but only
                        // BUTTON_POSITIVE re-requests. Otherwise the user has to grant the
                        // permissions in system settings.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CALL_PHONE) ||
                                ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_PHONE_STATE) ||
                                ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                            showDialogOK("Permissions required for this app",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            switch (which) {
                                                case DialogInterface.BUTTON_POSITIVE:
                                                    checkAndRequestPermissions();
                                                    break;
                                            }
                                        }
                                    });
                        } else {
                            Toast.makeText(this, "Go to settings and enable permissions", Toast.LENGTH_LONG)
                                    .show();
                        }
                    }
                }
            }
        }
    }


    /**
     * One listener serves both buttons, so it tells them apart by the which argument.
     */
    private void showDialogOK(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(R.string.ok, okListener)
                .setNegativeButton(R.string.cancel, okListener)
                .create()
                .show();
    }

    /**
     * Returns true only when all three permissions are already granted. Otherwise it requests just
     * the missing ones and returns false; the answer arrives later in onRequestPermissionsResult
     * under REQUEST_ID_MULTIPLE_PERMISSIONS.
     */
    private boolean  checkAndRequestPermissions() {
        int phone = ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE);
        int state = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);
        int location = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
        Log.d(TAG,"Permission status :"+phone +" "+ state+" "+ location);
        List<String> listPermissionsNeeded = new ArrayList<>();

        if (phone != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CALL_PHONE);
        }
        if (state != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (location != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this,
                    listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]),
                    REQUEST_ID_MULTIPLE_PERMISSIONS);
            Log.d(TAG,"Permission false");
            return false;
        }
        Log.d(TAG,"Permission true");
        return true;
    }

    /**
     * Writes one value chosen by op (s for the name and number, i for the action) and forwards the
     * same op and values to the service; apply() is called after the intent has been sent and
     * writes asynchronously. An op with no case, such as SP_LOGINID, writes nothing but still
     * starts the service with an intent that has no action.
     */
    private void  setShareData(int op, String s, int i) {
        SharedPreferences sp = getSharedPreferences(getString(R.string.sharedName), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        switch (op){
            case SP_LOGINID:
                break;

            case SP_NAME:
                editor.putString("clickrName", s);
                break;

            case SP_NUMBER:
                editor.putString("callingNumber", s);
                break;

            case SP_ACTION:
                editor.putInt("actionItem", i);
                break;

            default:
                break;
        }

        if (s == null){
            Log.d(TAG,"String Value : + s");
            sendDataToService(op,i,null);
        }else sendDataToService(op,i,s);

        editor.apply();
    }

    /**
     * Returns the stored name or number with non-null defaults ("name" and " "); any other op,
     * SP_LOGINID included, gives null.
     */
    public String getShareDataString(int op) {
        SharedPreferences sp = getSharedPreferences(getString(R.string.sharedName), Context.MODE_PRIVATE);

        switch (op){
            case SP_LOGINID:
                break;
            case SP_NAME:
                return sp.getString("clickrName", "name");

            case SP_NUMBER:
                return sp.getString("callingNumber", " ");


            default:
                break;
        }
        return null;
    }


    /**
     * Only SP_ACTION is stored as an int; -1 means no action was saved, and onCreate then checks
     * no radio button.
     */
    private int getShareDataInt(int op) {
        SharedPreferences sp = getSharedPreferences(getString(R.string.sharedName), Context.MODE_PRIVATE);

        switch (op){
            case SP_ACTION :
                return sp.getInt("actionItem", -1);

            default:
                break;
        }

        return -1;
    }

    private void commitShareData() {

        SharedPreferences sp = getSharedPreferences(getString(R.string.sharedName), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow enabled in onCreate closes this screen instead of navigating to a parent
        // activity.
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Each op maps to one action and one extra under the same key; an op with no branch, such as
     * SP_LOGINID, sends an intent with no action and empty extras.
     */
    private void sendDataToService(int op, int i, String s){
        Intent intent = new Intent(this, BluetoothHandler.class);
        Bundle bundle = new Bundle();

        if(op == SP_ACTION) {
            intent.setAction(KEY_ACTION);
            bundle.putInt(KEY_ACTION, i);
        }else if(op == SP_NUMBER){
            intent.setAction(KEY_NUMBER);
            bundle.putString(KEY_NUMBER, s);
        }else if(op == SP_NAME){
            intent.setAction(KEY_NAME);
            bundle.putString(KEY_NAME, s);
        }else if(op == REQ_SCAN){
            intent.setAction(KEY_SCANNING);
            bundle.putString(KEY_SCANNING, s);
        }else if(op == REQ_START) {
            intent.setAction(KEY_STARTING);
            bundle.putString(KEY_STARTING, "start");
        }

        intent.putExtras(bundle);
        // Oreo or later Build.VERSION.SDK_INT >= 26
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && op == REQ_START) {
              startForegroundService(intent);
          } else {
            startService(intent);
        }

    }

}
