/*
 * An unchecked exception that carries only a message, so code can throw it without declaring it in
 * a throws clause.
 */
package com.rallerel.oa.crashprotect;

public class QuitCockroachException extends RuntimeException {
    public QuitCockroachException(String errorMsg) {
        super(errorMsg);
    }

}
