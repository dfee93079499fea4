/*
 * Abstract base for metadata decoders that validates the input buffer before handing it to the
 * subclass. It also carries a static list of certificate pins and a toString that branches on a
 * class id fixed in the constructor.
 */
package spay.payment;

import androidx.media3.common.Metadata;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.extractor.metadata.MetadataInputBuffer;

import com.google.common.base.Preconditions;

import java.nio.ByteBuffer;
import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

public abstract class BaseMetadataDecoder {
    /**
     * Set once by the constructor and read only by toString to choose its output.
     */
    public final int $r8$classId;

    public BaseMetadataDecoder(int i) {
        this.$r8$classId = i;
    }

    /**
     * Builds a new mutable list of "sha256/"-prefixed pin strings on each call, so a caller can
     * change its copy without affecting later calls.
     */
    public static ArrayList getCertificatePins() {
        return CollectionsKt.arrayListOf("sha256/EuG4NbeaEjeGJVbAbb9bk96XUaIaM2zMdYVRAJne+x8=", "sha256/N7la4XONxMaWYRRHFWaf25yT562zNjQi3rYcDzrPZcE=", "sha256/ArgiDAcHKNt3HZrFnlRSHE7drSGng7smz98ZwdsPrjc=", "sha256/sPSzThnWbyEHbHV9Q+Qtxb+wlNPflpWec1DpQuFLfc8=", "sha256/Y1db38krmbU9naZ99xCN/hN3Ci3u33cN24J9Om97rJk=", "sha256/BEeqSxjEi56NsW6RgJKG3Sfv1qULqA0whOuecLqOHco=", "sha256/ArgiDAcHKNt3HZrFnlRSHE7drSGng7smz98ZwdsPrjc=", "sha256/oNHdR0CKcZGG+FGn9IsMsGs+ilrTqeL3aMeN6Yf8fhg=", "sha256/9NgAHxfWfL27XKG+9YkSdkNOaGqtapvPKKUd4O4ZOD4=", "sha256/N7la4XONxMaWYRRHFWaf25yT562zNjQi3rYcDzrPZcE=", "sha256/ArgiDAcHKNt3HZrFnlRSHE7drSGng7smz98ZwdsPrjc=", "sha256/BEeqSxjEi56NsW6RgJKG3Sfv1qULqA0whOuecLqOHco=", "sha256/U5IlF7W9G45r0Iiv/qmBIjkM5TceyZV00hzTzsjd8bA=", "sha256/rk2I2etvSahZka3FPKyvABNS0NJaDCduKDeQ5Vvg/Xs=", "sha256/aTyaprJFs7AmFjd1CGPq22wkihblLW9LyQyGu/MtcEI=", "sha256/Tb22LDBy430TJDKrYKUH1v6aCPO0IZs2W9qWosjMg28=", "sha256/sCkq5UWXjg+7mKu9lMhhYF5bGLsy7VI/UNW3tccdR7w=", "sha256/sCkq5UWXjg+7mKu9lMhhYF5bGLsy7VI/UNW3tccdR7w=", "sha256/diGVwiVYbubAI3RW4hB9xU8e/CH2GnkuvVFZE8zmgzI=", "sha256/HyHdQcYkUtv47XN9ndoQO38g0Pp86lrflelZ2TDWbrY=", "sha256/kZwN96eHtZftBWrOZUsd6cA4es80n3NzSk/XtYz2EqQ=", "sha256/2hncWV99fh9eoyy4a61njrv148uv0VIg2MmVxw7i/iw=", "sha256/kZwN96eHtZftBWrOZUsd6cA4es80n3NzSk/XtYz2EqQ=");
    }

    public Metadata decode(MetadataInputBuffer metadataInputBuffer) {
        ByteBuffer byteBuffer = metadataInputBuffer.data;
        // A null data buffer throws NullPointerException here.
        byteBuffer.getClass();
        // The buffer must start at position 0, be backed by an accessible array and have array
        // offset 0, so the subclass can read the backing array from index 0; any other buffer
        // throws IllegalArgumentException before decoding.
        Preconditions.checkArgument(byteBuffer.position() == 0);
        Preconditions.checkArgument(byteBuffer.hasArray());
        Preconditions.checkArgument(byteBuffer.arrayOffset() == 0);
        return decode(metadataInputBuffer, byteBuffer);
    }

    public abstract Metadata decode(MetadataInputBuffer metadataInputBuffer, ByteBuffer byteBuffer);

    @Override
    public String toString() {
        // With class id 3 the object is treated as a NullFilteringHeadersMap and the string form
        // of its headers is returned; every other id falls back to Object's default.
        switch (this.$r8$classId) {
            case 3:
                return ((DefaultHttpDataSource.NullFilteringHeadersMap) this).headers.toString();
            default:
                return super.toString();
        }
    }
}
