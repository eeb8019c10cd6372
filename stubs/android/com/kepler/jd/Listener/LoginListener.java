// Stand-in for the JD Kepler SDK: the result of a JD authorisation.
package com.kepler.jd.Listener;

public interface LoginListener {
    void authSuccess();

    void authFailed(int errorCode);
}
