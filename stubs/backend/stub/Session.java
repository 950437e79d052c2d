// Part of the run and test harness: signs a seed user in the way the login screen and the home
// screen leave the app (token and phone in AppContext, the user's record saved from
// api/user/getinfo), for runs and tests that start at a screen behind the login.
package stub;

import com.alibaba.fastjson.JSON;
import com.teltario.jbp.AppContext;
import com.teltario.jbp.bean.UserLocal;

public final class Session {
    private Session() {
    }

    /** Signs the user in; returns the access token the backend issued. */
    public static String login(Backend backend, String phone) {
        backend.users.get(phone).put("genkey", AppContext.getGenKey());
        String token = AccountRoutes.token(backend, backend.users.get(phone)).getString("accesstoken");
        AppContext.setAccessToken(token);
        AppContext.setPhoneNum(phone);
        UserLocal user = JSON.parseObject(AccountRoutes.userInfo(backend, backend.users.get(phone)).toJSONString(), UserLocal.class);
        user.setAccessToken(token);
        AppContext.getInstance2().saveUserLocal(user);
        return token;
    }
}
