package cn.net.dorrifen.cm.client.exception;

public class SinoCMException extends RuntimeException {

    private Object[] args;

    public SinoCMException(String errMsg) {
        super(errMsg);
    }

    public SinoCMException(ErrorCode errorCode) {
    }

    public SinoCMException(String code, Object... args) {
        this.args = args;
    }

    public SinoCMException(ErrorCode errorCode, Object... args) {
        this.args = args;
    }


    public SinoCMException(ErrorCode errorCode, Throwable t) {
        super(t);
    }

    public SinoCMException(ErrorCode errorCode, Throwable t, Object... args) {
        super(t);
        this.args = args;
    }

    public SinoCMException(String errorCode, Throwable t) {
        super("[" + errorCode + "]" + ErrorCode.getErrorMsg(errorCode), t);
    }

    public Object[] getArgs() {
        return args;
    }

}
