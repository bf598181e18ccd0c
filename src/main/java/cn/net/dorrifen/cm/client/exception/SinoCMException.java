/*
 * Unchecked exception whose message is built from an error code. Every ErrorCode constructor
 * forwards its code to the (String, Throwable) constructor, which looks up the description.
 * Optional args are kept for callers but never enter the message.
 */
package cn.net.dorrifen.cm.client.exception;

public class SinoCMException extends RuntimeException {

    private Object[] args;

    /**
     * A lone String selects this constructor over the varargs one, so new
     * SinoCMException("DOCUMENT_NOT_EXIST") keeps that text raw instead of bracketing it.
     */
    public SinoCMException(String errMsg) {
        super(errMsg);
    }

    public SinoCMException(ErrorCode errorCode) {
        this(errorCode.getCode(), (Throwable) null);
    }

    public SinoCMException(String code, Object... args) {
        this(code, (Throwable) null);
        this.args = args;
    }

    public SinoCMException(ErrorCode errorCode, Object... args) {
        this(errorCode.getCode(), (Throwable) null);
        this.args = args;
    }


    public SinoCMException(ErrorCode errorCode, Throwable t) {
        this(errorCode.getCode(), t);
    }

    public SinoCMException(ErrorCode errorCode, Throwable t, Object... args) {
        this(errorCode.getCode(), t);
        this.args = args;
    }

    public SinoCMException(String errorCode, Throwable t) {
        // Builds "[CODE]description"; a code with no registered description gives "[CODE]null".
        super("[" + errorCode + "]" + ErrorCode.getErrorMsg(errorCode), t);
    }

    public Object[] getArgs() {
        return args;
    }

}
