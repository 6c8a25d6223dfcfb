// Part of the school backend's stand-in: accounts, SMS codes, sessions and third-party bindings.
package schoolserver;

import schoolserver.SchoolServer.Failure;
import schoolserver.SchoolServer.Reply;

import java.util.Collections;
import java.util.regex.Pattern;

/**
 * Registers the account routes; authed ones act on call.user and call.token, and any phone must be
 * 1 plus ten digits. Code-guarded steps check the SMS code for that phone and purpose via useCode
 * before changing anything. Password and phone changes close the user's sessions; login,
 * sms_login, quick_login and bind open one and return the profile. Passwords compare ignoring
 * case. Binding makes a passwordless user for an unknown phone and skips an existing binding.
 */
final class Accounts {
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");

    private Accounts() {
    }

    static void register(SchoolServer server) {
        Store store = server.store;
        server.open("/system/sms/send", call -> {
            String phone = phone(call);
            String type = call.str("smsType");
            boolean known = store.userByPhone(phone) != null;
            if ("REGISTER".equals(type) && known) throw new Failure("该手机号已注册");
            if (("RESET_PASSWORD".equals(type) || "LOGIN".equals(type)) && !known) throw new Failure("该手机号尚未注册");
            store.sendCode(phone, type);
            return "验证码已发送";
        });
        server.open("/auth/user/login_state", call -> {
            known(store, phone(call));
            return Collections.singletonMap("loginState", 0);
        });
        server.open("/auth/user/login", call -> {
            Store.User user = known(store, phone(call));
            if (user.password == null || !user.password.equalsIgnoreCase(call.str("password"))) throw new Failure("密码错误");
            if (call.num("loginType", 0) == 1) code(store, user.phone, "LOGIN", call);
            return Store.profile(user, store.openSession(user));
        });
        server.open("/auth/user/sms_login", call -> {
            Store.User user = known(store, phone(call));
            code(store, user.phone, "LOGIN", call);
            return Store.profile(user, store.openSession(user));
        });
        server.open("/auth/user/register", call -> {
            String phone = phone(call);
            if (store.userByPhone(phone) != null) throw new Failure("该手机号已注册");
            code(store, phone, "REGISTER", call);
            store.newUser(phone, call.str("password"));
            return "注册成功";
        });
        server.open("/auth/user/resetPassword", call -> {
            Store.User user = known(store, phone(call));
            code(store, user.phone, "RESET_PASSWORD", call);
            user.password = call.str("newPassword");
            store.closeSessions(user);
            return "密码重置成功";
        });
        server.open("/auth/user/quick_login", call -> {
            Store.User user = bound(store, call.num("type", 0), call.str("unionId"));
            if (user == null) throw new Failure(10044, "该账号没有关联账户，请绑定手机号");
            return Store.profile(user, store.openSession(user));
        });
        server.open("/auth/user/bind", call -> {
            String phone = phone(call);
            code(store, phone, "SMALLPROGRAM_BIND", call);
            Store.User user = store.userByPhone(phone);
            if (user == null) user = store.newUser(phone, null);
            if (bound(store, call.num("type", 0), call.str("unionId")) == null) {
                Store.Binding binding = new Store.Binding();
                binding.type = call.num("type", 0);
                binding.unionId = call.str("unionId");
                user.bindings.add(binding);
            }
            return new Reply("绑定成功", Store.profile(user, store.openSession(user)));
        });
        server.authed("/auth/user/logout", call -> {
            store.closeSession(call.token);
            return "退出成功";
        });
        server.authed("/auth/user/current", call -> Store.profile(call.user, call.token));
        server.authed("/auth/user/change_password", call -> {
            if (call.user.password == null || !call.user.password.equalsIgnoreCase(call.str("password"))) throw new Failure("原密码错误");
            call.user.password = call.str("newPassword");
            store.closeSessions(call.user);
            return "修改密码成功";
        });
        server.authed("/auth/user/change_phone", call -> {
            String phone = phone(call);
            if (phone.equals(call.user.phone)) {
                code(store, phone, "CHNAGE_PHONE", call);
                return "验证成功";
            }
            if (store.userByPhone(phone) != null) throw new Failure("该手机号已注册");
            code(store, phone, "CHNAGE_PHONE", call);
            call.user.phone = phone;
            store.closeSessions(call.user);
            return "修改成功";
        });
    }

    private static String phone(SchoolServer.Call call) {
        String phone = call.str("phone");
        if (!PHONE.matcher(phone).matches()) throw new Failure("手机号格式不正确");
        return phone;
    }

    private static Store.User known(Store store, String phone) {
        Store.User user = store.userByPhone(phone);
        if (user == null) throw new Failure("该手机号尚未注册");
        return user;
    }

    private static void code(Store store, String phone, String type, SchoolServer.Call call) {
        if (!store.useCode(phone, type, call.str("code"))) throw new Failure("验证码错误");
    }

    private static Store.User bound(Store store, int type, String unionId) {
        synchronized (store) {
            for (Store.User u : store.users) {
                for (Store.Binding b : u.bindings) if (b.type == type && b.unionId.equals(unionId)) return u;
            }
        }
        return null;
    }
}
