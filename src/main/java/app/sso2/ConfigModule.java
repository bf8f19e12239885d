/*
 * Bundles several unrelated callback roles in one class: signing a short-lived login token,
 * building session ids, copying byte ranges, mapping small indexes, handing class-loader patching
 * to ClassLoaderPatcher, building a Registry for the component container and supplying a flag
 * value. The token and the session id both join the configured site id with the current time in
 * whole epoch seconds, using '_' as the separator. When no configuration is passed, they read it
 * from the AccountSyncer singleton. Three constant instances are made eagerly, and getInstance
 * lazily makes a separate fourth one.
 */
package app.sso2;

import android.content.Context;
import android.text.TextUtils;

import ch.RequiredService;

import com.pb.core.sso.models.config.Configuration;

import ee.ByteCopier;
import ee.CopierConfig;

import gj.Registry;

import java.io.File;
import java.util.Set;

import assetpack.IntMapper;

import l4.Result;
import l4.ResultHandler;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import mh.ScopedContainer;

import app.sync2.AccountSyncer;

import playcore.protocol.ClassLoaderInstaller;

import crypto.HashSigner;

import ue.Flag;
import ue.FlagRegistry;
import ue.ValueSupplier;

import app.reflect.ClassLoaderPatcher;

public final class ConfigModule implements ResultHandler, ByteCopier, ClassLoaderInstaller, ComponentFactory, IntMapper, ValueSupplier {
   /**
    * Set only by getInstance on its first call, and never one of the three constants below.
    */
   public static ConfigModule instance;
   public static final ConfigModule PRIMARY = new ConfigModule();
   public static final ConfigModule SECONDARY = new ConfigModule();
   public static final ConfigModule TERTIARY = new ConfigModule();

   public ConfigModule() {
   }

   public ConfigModule(CopierConfig config) {
   }

   /**
    * Returns null when context is null, when the stored token is empty, or when anything inside
    * throws, which includes a null configuration from the syncer. With site id S1, token abc and a
    * clock of 1234567 ms, the payload signed with the encryption key is S1_abc_1234.
    */
   public static String createToken(Context context, Configuration configuration) {
      if (context == null) {
         return null;
      } else {
         try {
            String token = SsoPrefs.INSTANCE.getGlssToken();
            if (TextUtils.isEmpty(token)) {
               return null;
            } else {
               if (configuration == null) {
                  configuration = (Configuration)AccountSyncer.getInstance().token;
               }
               long seconds = System.currentTimeMillis() / 1000L;
               String payload = configuration.getSiteId() + "_" + token + "_" + seconds;
               return HashSigner.sign(configuration.getEncryptionKey(), payload);
            }
         } catch (Exception e) {
            return null;
         }
      }
   }

   /**
    * The second check runs inside the class lock, so threads that race on the first call end up
    * sharing one instance.
    */
   public static ConfigModule getInstance() {
      if (instance == null) {
         synchronized (ConfigModule.class) {
            if (instance == null) {
               instance = new ConfigModule();
            }
         }
      }
      return instance;
   }

   // maps 0..6 to 1..7, anything else to 0
   public static int toOneBasedIndex(int index) {
      int result;
      switch (index) {
         case 0:
            result = 1;
            break;
         case 1:
            result = 2;
            break;
         case 2:
            result = 3;
            break;
         case 3:
            result = 4;
            break;
         case 4:
            result = 5;
            break;
         case 5:
            result = 6;
            break;
         case 6:
            result = 7;
            break;
         // Negative inputs and anything from 7 up land here, so 0 marks an input outside 0..6.
         default:
            result = 0;
      }

      return result;
   }

   /**
    * Unsigned counterpart of createToken, with no null checks. Site S1 at 1234 seconds gives
    * S1_1234, or S1_1234_x with suffix x. A null or empty suffix is left off.
    */
   public String buildSessionId(String suffix) {
      long seconds = System.currentTimeMillis() / 1000L;
      Configuration config = (Configuration)AccountSyncer.getInstance().token;
      if (TextUtils.isEmpty(suffix)) {
         return config.getSiteId() + "_" + seconds;
      }
      return new StringBuilder().append(config.getSiteId()).append("_").append(seconds).append("_").append(suffix).toString();
   }

   @Override
   public byte[] copyRange(byte[] source, int offset, int length) {
      byte[] copy = new byte[length];
      System.arraycopy(source, offset, copy, 0, length);
      return copy;
   }

   @Override
   public void handle(Result result) {
   }

   @Override
   public int map(int value) {
      return value;
   }

   @Override
   public void installEntries(ClassLoader loader, Set entries) {
      ClassLoaderPatcher.patchEntries(loader, entries, new ClassLoaderPatcher());
   }

   @Override
   public Object create(ComponentContainer container) {
      // Throws ClassCastException for any container that is not a ScopedContainer.
      ScopedContainer scoped = (ScopedContainer)container;
      Set entries = scoped.setOf(Registry.Entry.class);
      Set sources = scoped.setOf(Registry.Source.class);
      scoped.get(RequiredService.class);
      return new Registry(entries, sources);
   }

   @Override
   public boolean installFiles(ClassLoader loader, File file, File directory, boolean flag) {
      return ClassLoaderPatcher.patchFiles(loader, file, directory, flag);
   }

   @Override
   public Object get() {
      Flag flag = FlagRegistry.DEFAULT;
      return Integer.valueOf((int) flag.value);
   }
}
