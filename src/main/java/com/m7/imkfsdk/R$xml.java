/*
 * Three int constants for xml names, which javac inlines into callers.
 */
package com.m7.imkfsdk;

public final class R$xml {

    public static final int file_paths = 2132017152;

    public static final int mimetypes = 2132017153;

    public static final int network_security_config = 2132017155;
}
