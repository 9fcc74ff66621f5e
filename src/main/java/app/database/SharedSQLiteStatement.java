package app.database;

import androidx.room.h0_2;

import java.util.concurrent.atomic.AtomicBoolean;

import sqlite.SqlStatement;

public abstract class SharedSQLiteStatement {
   private volatile SqlStatement cachedStatement;
   private final AtomicBoolean inUse = new AtomicBoolean(false);
   private final h0_2 database;

   public SharedSQLiteStatement(h0_2 database) {
      this.database = database;
   }

   private SqlStatement createStatement() {
      String query = this.createQuery();
      return this.database.g(query);
   }

   // The cached statement is only handed out when no other caller holds it.
   private SqlStatement obtainStatement(boolean canUseCached) {
      // The cached statement is built on first claim; callers that lose the claim get a new
      // statement each time.
      return canUseCached?(this.cachedStatement == null?(this.cachedStatement = this.createStatement()):this.cachedStatement):this.createStatement();
   }

   public SqlStatement acquire() {
      this.assertNotMainThread();
      // compareAndSet lets exactly one caller hold the cached statement until release.
      return this.obtainStatement(this.inUse.compareAndSet(false, true));
   }

   protected void assertNotMainThread() {
      this.database.c();
   }

   protected abstract String createQuery();

   public void release(SqlStatement statement) {
      // Only the cached statement clears the claim; any other statement is just dropped here.
      if(statement == this.cachedStatement) {
         this.inUse.set(false);
      }

   }
}
