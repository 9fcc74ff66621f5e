/*
 * Hands one lazily compiled statement, built from createQuery, to one holder at a time. Callers
 * that arrive while it is held get a newly compiled statement instead. acquire must run off the
 * main thread, and callers give the statement back through release.
 */
package app.database;

import androidx.room.RoomDatabase;

import java.util.concurrent.atomic.AtomicBoolean;

import androidx.sqlite.db.SupportSQLiteStatement;

public abstract class SharedSQLiteStatement {
   private volatile SupportSQLiteStatement cachedStatement;
   private final AtomicBoolean inUse = new AtomicBoolean(false);
   private final RoomDatabase database;

   public SharedSQLiteStatement(RoomDatabase database) {
      this.database = database;
   }

   private SupportSQLiteStatement createStatement() {
      String query = this.createQuery();
      return this.database.compileStatement(query);
   }

   // The cached statement is only handed out when no other caller holds it.
   private SupportSQLiteStatement obtainStatement(boolean canUseCached) {
      // When canUseCached is true, the cached statement is compiled on first use and reused
      // afterwards; otherwise a separate statement is compiled for this caller only.
      return canUseCached?(this.cachedStatement == null?(this.cachedStatement = this.createStatement()):this.cachedStatement):this.createStatement();
   }

   public SupportSQLiteStatement acquire() {
      this.assertNotMainThread();
      // compareAndSet succeeds only if the flag was false, which claims the cached statement for
      // this caller.
      return this.obtainStatement(this.inUse.compareAndSet(false, true));
   }

   protected void assertNotMainThread() {
      this.database.assertNotMainThread();
   }

   protected abstract String createQuery();

   public void release(SupportSQLiteStatement statement) {
      // Releasing any statement other than the cached one leaves the flag unchanged.
      if(statement == this.cachedStatement) {
         this.inUse.set(false);
      }

   }
}
