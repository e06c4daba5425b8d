/*
 * Shows a login screen that either logs in straight away when a stored IS_LOGIN value exists, or
 * offers a server picker and credential fields. saveCredentials trims the typed account and
 * password, hashes the password, and writes both under USERNAME and PASSWORD in the store reached
 * through n_2.b().a. requestLogin then reads those keys back, along with SERVER_NAME_ID and
 * HOST_URL, so the writes must come first. requestLogin gathers build and network details,
 * encrypts all parameters into one string, and posts it with LoginResponseCallback, which shares
 * progressHelper's dialog and counter. findCachedView memoizes every view lookup.
 */
package org.selrefen.rpatools.activity;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import j.b.k.g_2;

import java.security.MessageDigest;
import java.util.HashMap;

import k.b.a.d.n_2;
import k.e.a.f;

import kotlin.jvm.internal.Intrinsics;

import app.rpa.core.ViewIds;
import app.rpa.core.callback.LoginResponseCallback;
import app.rpa.core.dialog.ProgressDialogHelper;
import app.rpa.core.listener.LogoLongClickListener;
import app.rpa.core.listener.PasswordLoginClickListener;
import app.rpa.core.listener.ServerSelectListener;
import app.rpa.core.util.AppUtils;
import app.rpa.core.util.StringUtils;

import org.selrefen.rpatool.R;

public final class LoginActivity extends g_2 {

    /**
     * Filled only by saveCredentials with the trimmed field text; both stay null until it runs.
     */
    public String username;
    public String password;

    /**
     * 服务器地址的选择器
     */
    public ArrayAdapter<String> serverAdapter;
    /**
     * 请求验证的对话框
     */
    public ProgressDialogHelper progressHelper;

    /**
     * progressHelper is created before the IS_LOGIN check because requestLogin may run from here
     * and needs it for its dialog. On that early path no click listeners or spinner adapter are
     * attached.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 加载布局
        setContentView(R.layout.login);

        // 初始化请求登录对话框
        progressHelper = new ProgressDialogHelper(this);

        j.b.k.a actionBar = u();
        if (actionBar != null) {
            actionBar.e();
        }

        // 已有登录标记时直接请求登录
        if (!StringUtils.isEmpty(n_2.b().a.getString("IS_LOGIN", ""))) {
            requestLogin();
        } else {
            // 密码登录按钮
            findCachedView(ViewIds.btn_password_login).setOnClickListener(new PasswordLoginClickListener(this));

            findCachedView(ViewIds.login_logo).setOnLongClickListener(new LogoLongClickListener(this));

            // The same array feeds the adapter and ServerSelectListener, so spinner positions
            // match the array indexes the listener receives; all labels share one format pattern
            // and differ only in the bracketed part.
            String[] serverNames = new String[]{
                    String.format("\u5c0f\u8d1d\u52a9\u624b \u3010%s\u3011", "\u7535\u4fe1\u4e3b\u7ad9"),
                    String.format("\u5c0f\u8d1d\u52a9\u624b \u3010%s\u3011", "\u8054\u901a\u4e3b\u7ad9"),
                    String.format("\u5c0f\u8d1d\u52a9\u624b \u3010%s\u3011", "\u4f53\u9a8c\u7ad9"),
                    String.format("\u5c0f\u8d1d\u52a9\u624b \u3010%s\u3011", "\u6d4b\u8bd5\u7ad9"),
                    String.format("\u5c0f\u8d1d\u52a9\u624b \u3010%s\u3011", "\u5f00\u53d1\u7ad9"),
                    String.format("\u5c0f\u8d1d\u52a9\u624b \u3010%s\u3011", "\u7814\u53d1Debug")
            };
            // init spinner
            serverAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, serverNames);
            // 设置样式
            serverAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            // 加载适配器
            ((Spinner) findCachedView(ViewIds.spinner_server)).setAdapter(serverAdapter);
            ((Spinner) findCachedView(ViewIds.spinner_server)).setOnItemSelectedListener(new ServerSelectListener(serverNames));
        }
    }

    /**
     * Dismisses the dialog and drops the reference, so progressHelper no longer holds a dismissed
     * dialog; requestLogin checks for null before showing it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // 销毁对话框
        if (progressHelper != null) {
            Dialog dialog = progressHelper.dialog;
            if (dialog != null) {
                dialog.dismiss();
                progressHelper.dialog = null;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        f utils = f.c(this);
        utils.b(true, 0.2f);
        utils.e.t = true;
        utils.e.u = 18;
        utils.e.a = j.h.d.a.b(utils.a_4, R.color.transparent);
        utils.a();
    }

    /**
     * Throws a NullPointerException through Intrinsics if either input view cannot be found, and
     * ends by calling requestLogin on the same activity.
     */
    public static final void saveCredentials(LoginActivity activity) {
        EditText et_account = (EditText) activity.findCachedView(ViewIds.login_account);
        if (et_account == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        String userName = et_account.getText().toString();
        // Trims every char whose code is at most ' ' from both ends. Example " ab\t": start skips
        // the space to 1, then end steps back from 3 past the tab to 2, giving "ab". All-blank or
        // empty input leaves start just past end, so subSequence returns "".
        int end = userName.length() - 1;
        boolean startFound = false;
        int start = 0;
        while (start <= end) {
            int index;
            if (!startFound) {
                index = start;
            } else {
                index = end;
            }
            boolean match = userName.charAt(index) <= ' ';
            if (!startFound) {
                if (!match) {
                    startFound = true;
                } else {
                    start++;
                }
            } else if (!match) {
                break;
            } else {
                end--;
            }
        }
        activity.username = userName.subSequence(start, end + 1).toString();
        EditText et_password = (EditText) activity.findCachedView(ViewIds.login_password);
        if (et_password == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        String etPassWord = et_password.getText().toString();
        int passwordEnd = etPassWord.length() - 1;
        boolean passwordStartFound = false;
        int passwordStart = 0;
        // Same trimming for the password, so leading and trailing spaces never reach the digest.
        while (passwordStart <= passwordEnd) {
            int passwordIndex;
            if (!passwordStartFound) {
                passwordIndex = passwordStart;
            } else {
                passwordIndex = passwordEnd;
            }
            boolean passwordMatch = etPassWord.charAt(passwordIndex) <= ' ';
            if (!passwordStartFound) {
                if (!passwordMatch) {
                    passwordStartFound = true;
                } else {
                    passwordStart++;
                }
            } else if (!passwordMatch) {
                break;
            } else {
                passwordEnd--;
            }
        }
        activity.password = etPassWord.subSequence(passwordStart, passwordEnd + 1).toString();
        // 保存账号
        String userNameStr = activity.username;
        if (userNameStr == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // 保存密码的摘要
        String passwordStr = activity.password;
        if (passwordStr == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // If hashing throws, the empty string stays and is stored as PASSWORD. Base64.DEFAULT
        // appends a newline; removing it leaves one 24-character line for the 16-byte MD5 digest.
        // getBytes() uses the platform default charset.
        String password = "";
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(passwordStr.getBytes());
            password = Base64.encodeToString(md5.digest(), Base64.DEFAULT).replace("\n", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Stored before requestLogin because it reads USERNAME and PASSWORD from the store, not
        // from the activity fields.
        n_2.b().a.edit().putString("PASSWORD", password).apply();
        n_2.b().a.edit().putString("USERNAME", userNameStr).apply();
        activity.requestLogin();
    }

    /**
     * 使用保存的账号、密码和服务器请求登录
     */
    public final void requestLogin() {
        String str;
        String DiskID;
        // Empty when no SERVER_NAME_ID has been stored; it is sent as loginserver unchanged.
        String serverName = n_2.b().a.getString("SERVER_NAME_ID", "");
        String strVersionName;

        // A failed package lookup sends an empty version instead of stopping the login.
        try {
            strVersionName = AppUtils.getPackageInfo(this).versionName;
        } catch (Exception e) {
            e.printStackTrace();
            strVersionName = "";
        }
        // Produces pipe-separated Key:Value pairs; the format below prefixes an empty DiskID,
        // giving e.g. "DiskID:|Product:...|CPU_ABI:...". NetType is appended after.
        StringBuffer s = new StringBuffer();
        s.append("Product:" + Build.PRODUCT + "|CPU_ABI:" + Build.CPU_ABI + "|TAGS:" + Build.TAGS);
        s.append("|VERSION_CODES.BASE:1");
        s.append("|MODEL:" + Build.MODEL);
        s.append("|SDK:" + Build.VERSION.SDK);
        s.append("|VERSION.RELEASE:" + Build.VERSION.RELEASE);
        s.append("|DEVICE:" + Build.DEVICE);
        s.append("|DISPLAY:" + Build.DISPLAY);
        s.append("|BRAND:" + Build.BRAND);
        s.append("|BOARD:" + Build.BOARD);
        s.append("|FINGERPRINT:" + Build.FINGERPRINT);
        s.append("|ID:" + Build.ID);
        s.append("|MANUFACTURER:" + Build.MANUFACTURER);
        s.append("|USER:" + Build.USER);
        s.append("|packagename:" + getApplication().getPackageName());
        DiskID = String.format("DiskID:%s|%s", "", s.toString());

        // Code 1 maps to WIFI, 2 or 3 to 4G, anything else to Unknown; getNetworkType may run up
        // to three times. The label is used both inside sysinfo and as its own NetType parameter.
        if (AppUtils.getNetworkType(this) == 1) {
            str = "WIFI";
        } else {
            if (AppUtils.getNetworkType(this) == 2 || AppUtils.getNetworkType(this) == 3) {
                str = "4G";
            } else {
                str = "Unknown";
            }
        }
        DiskID = DiskID + "|NetType:" + str;
        String phonemodel = Build.MANUFACTURER;

        String userName = n_2.b().a.getString("USERNAME", "");
        String password = n_2.b().a.getString("PASSWORD", "");

        // 请求登录的参数
        String strParam = String.format("u=%s"
                        + "&p=%s"
                        + "&diskid=%s"
                        + "&v=%s"
                        + "&loginserver=%s"
                        + "&sysinfo=%s"
                        + "&phonemodel=%s"
                        + "&NetType=%s"
                , userName, password, "", strVersionName, serverName, DiskID, phonemodel.toLowerCase(), str);

        // The whole parameter string, with diskid always empty and the manufacturer lowercased, is
        // replaced by its encrypted form.
        strParam = AppUtils.encrypt(strParam, "YOUR_16_CHAR_KEY");

        // An empty encryption result skips the request entirely: no dialog, no counter change, no
        // callback.
        if (!StringUtils.isEmpty(strParam)) {
            if (progressHelper != null) {
                // 仅在第一次请求时显示对话框
                if (progressHelper.showCount == 0) {
                    Dialog dialog = progressHelper.dialog;
                    if (dialog != null) {
                        dialog.show();
                    }
                }
                progressHelper.showCount++;
            }
            // 获取链接
            String url = n_2.b().a.getString("HOST_URL", "") + "AuthServer/IPadLogin.aspx";

            // The encrypted string travels as the single parms value next to LoginSvcID 4; the
            // callback receives the same progressHelper instance used above.
            k.h.a.j.b request = new k.h.a.j.b<>(url);
            request.h.a("LoginSvcID", String.valueOf(4), true);
            request.h.a("parms", strParam, true);
            request.e(k.d.a.a.f0.h_2.K());
            request.m = true;
            request.a(new LoginResponseCallback(progressHelper, this));//请求登录
        }
    }

    /**
     * Created lazily on first use and keyed by view id.
     */
    public HashMap viewCache;

    /**
     * The first lookup per id calls findViewById and caches the result; a null result is cached
     * too, but get returns null, so that id is looked up again next time.
     */
    public View findCachedView(int index) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View cachedView = (View) viewCache.get(index);
        if (cachedView == null) {
            cachedView = findViewById(index);
            viewCache.put(index, cachedView);
        }
        return cachedView;
    }
}
