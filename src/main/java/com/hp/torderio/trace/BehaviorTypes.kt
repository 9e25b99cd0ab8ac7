/*
 * Lists the behaviors that tracking calls can report. Each constant overrides behaviorsName to
 * give the short lowercase string that is sent as the "behavior" value. SYSTEM_ entries cover app
 * lifecycle events such as launch and login, and USER_ entries cover user actions such as view,
 * click and share.
 */
package com.hp.torderio.trace

enum class BehaviorTypes {
    SYSTEM_BEHAVIORS_LAUNCH{
        override fun behaviorsName(): String {
            return "launch"
        }
    },
    SYSTEM_BEHAVIORS_LOGIN{
        override fun behaviorsName(): String {
            return "login"
        }
    },
    SYSTEM_BEHAVIORS_CREATE{
        override fun behaviorsName(): String {
            return "create"
        }
    },
    SYSTEM_BEHAVIORS_PROFILE{
        override fun behaviorsName(): String {
            return "profile"
        }
    },
    SYSTEM_BEHAVIORS_RELOGIN{
        override fun behaviorsName(): String {
            return "relogin"
        }
    },

    USER_BEHAVIORS_VIEW{
        override fun behaviorsName(): String {
            return "view"
        }
    },
    USER_BEHAVIORS_CLICK{
        override fun behaviorsName(): String {
            return "click"
        }
    },
    USER_BEHAVIORS_ALERT{
        override fun behaviorsName(): String {
            return "alert"
        }
    },
    USER_BEHAVIORS_EXCEPTION{
        override fun behaviorsName(): String {
            return "exception"
        }
    },
    USER_BEHAVIORS_SHARE{
        override fun behaviorsName(): String {
            return "share"
        }
    };

    /**
     * Every constant must override this. The returned string, not the constant's name, is what
     * buildLogData stores under "behavior".
     */
    abstract fun behaviorsName(): String
}
