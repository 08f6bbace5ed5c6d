/*
 * Produces a signature string for an OkHttp request by RSA-encrypting its parameters with a Base64
 * public key. POST form bodies are flattened to name=value pairs, GET requests use
 * request.url.d(), and any other request signs an empty string. The plaintext is encrypted in
 * 117-byte blocks, and the ciphertexts are concatenated, Base64-encoded and made URL-safe.
 */
package app.crypto;

import android.util.Base64;

import app.strategy.RequestSigner;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Objects;

import javax.crypto.Cipher;

import kotlin.text.Charsets;

import app.log.AppLogger;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class RsaRequestSigner implements RequestSigner {
  public final String publicKey;

  @Override
  public String sign(Request request) {
    try {
      String source;
      // Fields keep their encoded form and body order, so fields a=1 and b=2 give a=1&b=2; a POST
      // body that is not a form signs as an empty string.
      if (Objects.equals(request.method, "POST")) {
        RequestBody body = request.body;
        FormBody formBody = body instanceof FormBody ? ((FormBody) body) : null;
        if (formBody != null) {
          StringBuilder builder = new StringBuilder();
          int size = formBody.encodedNames.size();
          int i;
          for (i = 0; i < size; ++i) {
            builder.append(formBody.encodedNames.get(i));
            builder.append("=");
            builder.append(formBody.encodedValues.get(i));
            if (i < formBody.encodedNames.size() - 1) {
              builder.append("&");
            }
          }

          source = builder.toString();
        } else {
          source = "";
        }
      } else if (Objects.equals(request.method, "GET")) {
        String query = request.url.d();
        // A missing query maps to the empty string.
        source = query == null ? "" : query;
      } else {
        source = "";
      }

      {
        String msg = "source: " + source;
        AppLogger.Logger logger = AppLogger.logger;
        logger.setTag("a");
        logger.debug(msg);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        byte[] keyBytes = Base64.decode(this.publicKey, 0);
        PublicKey key = keyFactory.generatePublic(new X509EncodedKeySpec(keyBytes));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        // Mode 1 is Cipher.ENCRYPT_MODE.
        cipher.init(1, key);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        byte[] bytes = source.getBytes(Charsets.UTF_8);
        int length = bytes.length;
        {
          String lengthMsg = "inputLen=" + length;
          logger.setTag("a");
          logger.debug(lengthMsg);
          // Encrypt in blocks of at most 117 bytes
          int offset = 0;
          int remaining;
          // PKCS#1 v1.5 padding takes at most the key size minus 11 bytes per block, which is 117
          // for a 1024-bit key. For 250 input bytes the loop encrypts 117, 117 and 16 bytes; an
          // empty input skips the loop and yields an empty string.
          while ((remaining = length - offset) > 0) {
            byte[] chunk;
            if (remaining > 117) {
              chunk = cipher.doFinal(bytes, offset, 117);
            } else {
              chunk = cipher.doFinal(bytes, offset, remaining);
            }

            stream.write(chunk, 0, chunk.length);
            offset += 117;
          }

          byte[] encoded = Base64.encode(stream.toByteArray(), 0);
          // URL-safe form: '+' -> '-', '/' -> '_', padding removed
          return jb.k_2.F(
            jb.k_2.F(
              jb.k_2.F(new String(encoded, Charsets.UTF_8), "+", "-", false, 4),
              "/", "_", false, 4),
            "=", "", false, 4);
        }
      }
    } catch (Throwable thrown) {
      // Checked exceptions from key or cipher setup leave sign without being wrapped.
      throw rethrow(thrown);
    }
  }

  @Override
  public boolean accept(Request request, Response response) {
    // Every request and response pair is accepted.
    return true;
  }

  public RsaRequestSigner(String pubKey) {
    this.publicKey = pubKey;
  }

  // Rethrows checked exceptions without declaring them
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
