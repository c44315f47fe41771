/*
 * A layout that hosts an app-lock panel in either four-digit PIN mode ("pwd") or pattern mode
 * ("ptn"), and reports progress to a StatusListener as integer codes. Input from PasswordListener
 * or PatternListener goes to handleSubmit. Depending on mode and the confirming flag, handleSubmit
 * either records a first entry, compares a second entry and saves it through savePassword, or
 * checks the entry against the stored setting in verifyPassword. Set mode and layoutRes before
 * init, since init reads both. Then call setPanelType or togglePanelType, which shows the matching
 * view and attaches the pattern listener.
 */
package keep.boost.phone.optimize.clean.mobile.memory.app.applock;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.ads.util.AdUtils;

import keep.boost.phone.optimize.clean.mobile.memory.app.R;
import app.ads.stats.AppUtils;
import app.executor.ExecutorUtils;
import app.lock.monitor.LockMode;
import app.lock.monitor.ResetDotsRunnable;

public class LockPanelView extends LinearLayout {
    public Context context;
    public LayoutInflater inflater;
    public View contentView;
    public String panelType;
    public boolean layoutChanged;
    public ViewGroup panelContainer, headContainer;
    public PatternView patternView;
    public PasswordView passwordView;
    public PasswordView.InputListener passwordListener;
    /**
     * LOG_IN checks the entry against the stored secret. SET_PASSWORD and CHANGE_PASSWORD run a
     * two-entry flow in which the second entry must match the first.
     */
    public LockMode mode = LockMode.LOG_IN;
    /**
     * Holds the first PIN entry during set or change, until the second entry is compared with it;
     * pattern does the same for pattern strings.
     */
    public String password;
    public String pattern;
    /**
     * True while the panel waits for the first entry of a set or change; false at login and once
     * the first entry has been taken.
     */
    public boolean confirming;
    public StatusListener listener;
    /**
     * Passed to patternView.showError only when a login attempt fails.
     */
    public boolean stayDrawLine = false;
    /**
     * Read only in init, so setLayout has an effect only when it is called before init.
     */
    public int layoutRes = R.layout.activity_applock_pwd;
    public PasswordDotText dotText;
    public void init(Context context, StatusListener listener) {
        inflater = (LayoutInflater) context.getSystemService(Context
                .LAYOUT_INFLATER_SERVICE);
        // The layout is inflated without a parent and then added as this view's only content
        // child.
        contentView = inflater.inflate(layoutRes, null);
        addView(contentView);

        this.context = context;
        this.listener = listener;
        panelType = AppUtils.getLockType();
        panelContainer = findViewById(R.id.layout_panel_container);
        headContainer = findViewById(R.id.rl_head_container);

        // Derived from mode at this moment, so a mode assigned after init is only reflected once
        // setPanelType runs.
        if (mode == LockMode.SET_PASSWORD || LockMode.CHANGE_PASSWORD == mode) {
            confirming = true;
        } else {
            confirming = false;
        }

        passwordView = panelContainer.findViewById(R.id.passwordView);
        dotText = findViewById(R.id.pdt_password);
        // only the right key of the number pad stays visible
        passwordView.leftButton.getVisibility();
        passwordView.rightButton.getVisibility();
        // Looks the buttons up again by id and replaces the view's own references before changing
        // their visibility.
        passwordView.rightButton = passwordView.findViewById(R.id.numlock_bRight);
        passwordView.leftButton = passwordView.findViewById(R.id.numlock_bLeft);
        passwordView.leftButton.setVisibility(GONE);
        passwordView.rightButton.setVisibility(VISIBLE);
        passwordView.setTactileFeedbackEnabled(false);
        passwordListener = new PasswordListener();
        passwordView.setListener(passwordListener);
        passwordView.setPassword(null);
        dotText.reset();
        patternView = panelContainer.findViewById(R.id.layout_app_lock_pattern);
        patternView.setSize(3);
    }

    /**
     * Reads the entry from whichever view matches panelType and compares it with the value
     * AppUtils stores under that same type key. A match posts status 2 after 200 ms and returns
     * true. A mismatch shows the error state, a toast and status 3, and returns false.
     */
    public final boolean verifyPassword() {
        String pwd;
        if (panelType.equals("pwd")) {
            pwd = passwordView.getPassword();
        } else {
            pwd = patternView.getPatternString();
        }
        String appLockPwd = AppUtils.getSettingString(panelType);
        boolean missing = AppUtils.isNullOrEmpty(appLockPwd) || AppUtils.isNullOrEmpty(pwd);

        if (!missing) {
            if (pwd.equals(appLockPwd)) {
                ExecutorUtils.postDelayed(200, new Runnable() {
                    @Override
                    public void run() {
                        // password accepted
                        listener.onStatusChanged(2);
                    }
                });
                return true;
            } else {
                if (panelType.equals("pwd")) {
                    // show the dots in the error color, then reset them
                    dotText.errorMode = true;
                    dotText.invalidate();
                    dotText.postDelayed(new ResetDotsRunnable(dotText), 500L);
                    // Clears the typed digits so the next attempt starts from an empty entry.
                    passwordView.setPassword(null);
                } else {
                    patternView.showError(stayDrawLine);
                }

                Toast.makeText(context, R.string.applock_invalid_password, Toast.LENGTH_SHORT).show();
                // wrong password
                listener.onStatusChanged(3);
                return false;
            }
        }
        return true;
    }


    /**
     * Stores the secret under the lockType key and reports 13 after a change or 8 after a first
     * set. It then returns mode to LOG_IN, so the next submission is a verification. If saving
     * throws, nothing after it runs: no toast, no status, and mode keeps its value.
     */
    public final void savePassword(String password, String lockType) {
        try {
            AppUtils.saveLockSetting(lockType, password);
            lockType.equals("pwd");
            AppUtils.showFallbackToast(context, AdUtils.getString(R.string.set_success));
            if (mode == LockMode.CHANGE_PASSWORD) {
                listener.onStatusChanged(13);
            } else {
                listener.onStatusChanged(8);
            }
            mode = LockMode.LOG_IN;
        } catch (Exception e) {
        }
    }

    /******************************************* 监听器设置 ***********************************************/

    public void setPanelType(String panelType) {
        // Reports status 4 when nothing is stored for this type; otherwise 1 in LOG_IN mode and 9
        // in any other mode.
        this.panelType = panelType;
        String pwd = AppUtils.getSettingString(panelType);
        boolean resetPwd = pwd == null || pwd.isEmpty();
        if (resetPwd) {
            listener.onStatusChanged(4);
        } else {
            if (mode == LockMode.LOG_IN) {
                listener.onStatusChanged(1);
            } else {
                listener.onStatusChanged(9);
            }
        }
        // PIN mode hides the pattern, clears the digits and shows the head container. Pattern mode
        // hides the PIN pad and leaves the head container INVISIBLE, so it still takes up space.
        if (this.panelType.equals("pwd")) {
            if (patternView != null) {
                patternView.setVisibility(GONE);
            }
            if (patternView != null) {
                patternView.setVisibility(GONE);
            }
            passwordView.setPassword(null);
            dotText.reset();
            passwordView.setVisibility(VISIBLE);
            headContainer.setVisibility(View.VISIBLE);
        } else {
            if (passwordView != null) {
                passwordView.setVisibility(GONE);
            }
            if (passwordView != null) {
                passwordView.setVisibility(GONE);
            }
            // A new listener is attached on each call; pattern completion only reaches
            // handleSubmit after this has run at least once.
            patternView.setOnPatternListener(new PatternListener());

            if (!AppUtils.isNullOrEmpty(patternView.getPatternString())) {
                patternView.clearPattern();
            }

            patternView.setVisibility(VISIBLE);
            headContainer.setVisibility(INVISIBLE);
        }

        // 更改面板类型时，状态也要同时更换
        if (mode == LockMode.LOG_IN) {
            // Switching panel type during a set or change restarts that flow at the first entry.
            confirming = false;
        } else {
            confirming = true;
        }
    }

    /**
     * PatternView监听器
     */
    public class PatternListener implements PatternView.OnPatternListener {
        @Override
        public void onPatternChange(int size) {

        }

        @Override
        public void onComplete() {
            // Each finished pattern is submitted with no length check here; handleSubmit applies
            // the minimum.
            handleSubmit(LockPanelView.this);
        }
    }

    /**
     * PasswordView监听器
     */
    public class PasswordListener implements PasswordView.InputListener {

        @Override
        public void onTextChange(String text, int addedBytes) {
            if (text == null) {
                text = "";
            }
            // fillPassword caps the text at four characters before it is shown and stored.
            fillPassword(LockPanelView.this, text);

            // Submission fires as soon as the fourth digit arrives; for example, typing 1, 2, 3, 4
            // submits on the 4.
            if (passwordView.getPassword().length() >= 4) {
                handleSubmit(LockPanelView.this);
            }
        }
    }

    /**
     * Static entry point shared by both input listeners, with three branches: take a first entry
     * (confirming), compare a second entry (set or change mode), or verify a login.
     */
    public static void handleSubmit(LockPanelView view) {
        if (view.confirming) {
            if (view.panelType.equals("pwd")) {
                if (view.passwordView != null) {
                    // A PIN shorter than four digits is rejected with a toast and cleared, and the
                    // panel stays in first-entry state.
                    if (view.passwordView.getPassword().length() < 4) {
                        Toast.makeText(view.context, R.string.applock_pwd_least_num,
                                Toast.LENGTH_SHORT).show();
                        view.passwordView.setPassword(null);
                        view.dotText.reset();
                        return;
                    }
                }
                // Keeps only the first four characters as the first entry.
                view.password = view.passwordView.getPassword().substring(0, 4);
                view.passwordView.setPassword(null);
                view.dotText.reset();
            } else {
                if (view.patternView != null) {
                    // A pattern with fewer than four points is rejected the same way as a short
                    // PIN.
                    if (view.patternView.getPattern().size() < 4) {
                        Toast.makeText(view.context, R.string.applock_pwd_least_num,
                                Toast.LENGTH_SHORT).show();
                        view.patternView.clearPattern();
                        return;
                    }
                }
                view.pattern = view.patternView.getPatternString();
                view.patternView.clearPattern();
            }

            // first entry taken, the second one has to confirm it
            int msg;
            // Status 10 asks for the repeat during a change and 5 during a first set. Clearing
            // confirming routes the next submission to the comparison branch.
            if (view.mode == LockMode.CHANGE_PASSWORD) {
                msg = 10;
            } else {
                msg = 5;
            }

            view.listener.onStatusChanged(msg);
            view.confirming = false;

        } else {
            // Second entry: it must equal the stored first entry before anything is saved.
            if (LockMode.SET_PASSWORD == view.mode || LockMode.CHANGE_PASSWORD == view.mode) {

                if (view.panelType.equals("pwd")) {
                    // An empty entry is ignored, leaving state unchanged.
                    if (!AppUtils.isNullOrEmpty(view.passwordView.getPassword())) {
                        String confirmPassword = view.passwordView.getPassword().substring(0, 4);
                        // On mismatch the code reports 7, or 12 during a change, clears the first
                        // entry and sets confirming back to true, so the user starts over from the
                        // first entry.
                        if (confirmPassword.equals(view.password)) {
                            view.savePassword(confirmPassword, "pwd");
                        } else {
                            // second entry does not match the first one
                            int msg = 7;
                            if (view.mode == LockMode.CHANGE_PASSWORD) {
                                msg = 12;
                            }

                            view.listener.onStatusChanged(msg);
                            Toast.makeText(view.context, R.string.applock_password_change_not_match,
                                    Toast.LENGTH_SHORT).show();
                            view.passwordView.setPassword("");
                            view.password = "";
                            view.passwordView.setPassword(null);
                            view.dotText.reset();
                            view.confirming = true;
                        }
                    }

                } else {
                    if (!AppUtils.isNullOrEmpty(view.patternView.getPatternString())) {
                        String patternString = view.patternView.getPatternString();
                        if (patternString.equals(view.pattern)) {
                            // Saved under the "ptn" key, where setPanelType and verifyPassword
                            // look for the pattern secret.
                            view.savePassword(patternString, "ptn");
                        } else {
                            // second entry does not match the first one
                            int msg = 7;
                            if (view.mode == LockMode.CHANGE_PASSWORD) {
                                msg = 12;
                            }

                            view.listener.onStatusChanged(msg);
                            Toast.makeText(view.context, R.string.applock_pattern_not_match,
                                    Toast.LENGTH_SHORT).show();
                            // Unlike a failed login, this always passes false rather than
                            // stayDrawLine.
                            view.patternView.showError(false);
                            view.pattern = "";
                            view.confirming = true;
                        }
                    }
                }
            } else {
                // Any mode other than SET_PASSWORD or CHANGE_PASSWORD is treated as a login check.
                view.verifyPassword();
            }
        }
    }

    /**
     * Codes seen here: 1, 4 and 9 come from setPanelType; 2 means accepted and 3 wrong; 5 and 10
     * mean the first entry was taken; 7 and 12 mean no match; 8 and 13 mean saved.
     */
    public interface StatusListener {
        void onStatusChanged(int msg);
    }

    /**
     * Inflates nothing; init must run before any other method that touches child views.
     */
    public LockPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Any value other than "pwd" becomes "pwd". setPanelType then re-reports status and swaps the
     * visible view, and the new type is returned.
     */
    public String togglePanelType() {
        if (panelType.equals("pwd")) {
            panelType = "ptn";
        } else {
            panelType = "pwd";
        }
        setPanelType(panelType);
        return panelType;
    }

    public String getCurrentPanelType() {
        return panelType;
    }

    public void setLayout(int layoutRes) {
        layoutChanged = true;
        this.layoutRes = layoutRes;
    }

    public void setStayDrawLine(boolean stayDrawLine) {
        this.stayDrawLine = stayDrawLine;
    }

    /**
     * Truncates to four characters, so "12345" becomes "1234", and writes the same string to both
     * the dot display and the password view.
     */
    public static void fillPassword(LockPanelView view, String textt) {
        if (textt.length() > 4) {
            textt = textt.substring(0, 4);
        }
        view.dotText.setText(textt);
        view.passwordView.setPassword(textt);
    }
}
