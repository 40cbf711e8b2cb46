package us.lansavan.adbestie;

// Empty Holder
public final class EmptyHolder {
}
